/*
 * Holds the route path constants for activities, one nested class per feature, each joining its
 * base segment to a page segment; for example Login.loginPath is "/login" + "/PagerLogin", giving
 * "/login/PagerLogin", which RouterManager passes to buildPostcard to open the login page.
 */
package cn.garnetro.library.mvvmbase.component.router;

public class RouterActivityPath {
    /**
     * Shares the "/main" first segment with RouterFragmentPath.Main, so a page segment added here
     * must not repeat one used there.
     */
    public static class Main {
        private static final String basePath = "/main";
        public static final String mainPath = basePath + "/Main";
        public static final String userCollectPath = basePath + "/UserCollect";
    }

    public static class Recognize {
        private static final String basePath = "/rec";
        public static final String recUiPath = basePath + "/Rec_ui";
        public static final String infoDetailPath = basePath + "/Rec_info_detail";
        public static final String publicAppraisalPath = basePath + "/Public_appraisal";
        public static final String appraisalDetailPath = basePath + "/Appraisal_detail";
        public static final String mimeAppraisalPath = basePath + "/Mime_appraisal";
        public static final String recFailPath = basePath + "/Rec_fail";
        public static final String footDetailPath = basePath + "/Foot_detail";
        public static final String footListPath = basePath + "/Foot_list";
        public static final String showBigImagePath = basePath + "/Show_big_image";

        /**
         * Its segment is lowercase, unlike the other Recognize paths, e.g. "/rec/msg" against
         * "/rec/Rec_ui".
         */
        public static final String msgPath = basePath + "/msg";
    }

    public static class Web {
        /**
         * Unlike the other groups, basePath here is public, so callers can read "/web" itself.
         */
        public static final String basePath = "/web";
        public static final String webviewPath = basePath + "/webview";
    }

    public static class Login {
        private static final String basePath = "/login";
        public static final String loginPath = basePath + "/PagerLogin";
        public static final String yzmLoginPath = basePath + "/PagerYzmLogin";
        public static final String loginSupplementPath = basePath + "/PagerLoginSupplement";
    }

    public static class User {
        private static final String basePath = "/user";
        public static final String userInfoPath = basePath + "/PagerUserInfo";
    }

    public static class Express {
        private static final String basePath = "/express";
        public static final String queryPath = basePath + "/PagerQuery";
        public static final String companyPath = basePath + "/PagerCompany";
        public static final String resultPath = basePath + "/PagerResult";
    }

    /**
     * Only numeric constant, kept on the outer class and not part of any path.
     */
    public static final int defaultType = 1;
}
