/*
 * Holds the route paths for fragments, all under "/main"; each is basePath plus a page segment, so
 * homePath is "/main/Home", and RouterManager.getFragment takes such a path to build the fragment.
 */
package cn.garnetro.library.mvvmbase.component.router;

public class RouterFragmentPath {
    public static class Main {
        /**
         * Same value as RouterActivityPath.Main's basePath, so a segment here that repeated one
         * there would give two routes the same full path.
         */
        private static final String basePath = "/main";
        public static final String homePath = basePath + "/Home";
        public static final String minePath = basePath + "/Mine";
        public static final String servicePath = basePath + "/Service";
        public static final String xmMusicPath = basePath + "/Xm_music";
        public static final String coursePath = basePath + "/Course";
        public static final String discoverPath = basePath + "/Discover";
        public static final String appraisalPath = basePath + "/appraisal";
        public static final String footPath = basePath + "/foot";
        public static final String recObjDetailPath = basePath + "/rec_obj_detail";
        public static final String collectItemPath = basePath + "/collect_item";
        public static final String recObjPath = basePath + "/rec_obj";
        public static final String recCollectPath = basePath + "/rec_collect";
        public static final String recJdCollectPath = basePath + "/rec_jd_collect";
        public static final String recFootItemPath = basePath + "/rec_foot_item";
    }
}
