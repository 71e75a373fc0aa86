/*
 * Collects the module's shared constants in one interface, and none of them holds mutable state or
 * runs logic. Most are string keys made of dotted or underscored words, or lowercase operation
 * names. The rest are validation regular expressions, file and script names, two fully qualified
 * class names, a JavaScript expression that returns a page's root markup, and a few int values.
 * Other code refers to these fields by name, and the one rule is that a value must be spelled
 * identically wherever it is written and later read. Each key is compared as an exact,
 * case-sensitive string, so two fields given the same text would be indistinguishable to any code
 * that looks values up by it.
 */
package cn.garnetro.library.mvvmbase.config;

/**
 * Every field of an interface is implicitly public, static and final, so each one here is a
 * compile-time constant that the Java compiler copies into every class that uses it. After a value
 * changes, every dependent class has to be recompiled, or it keeps the old text.
 */
public interface Constants {

    /**
     * Prefixes such as "location." and "city." are only part of each literal, so a lookup succeeds
     * only when the entire string matches, separator and case included.
     */
    String locationSubject = "location.subject";
    String positionKey = "position";

    String locationProvince = "location.province";

    String cityDistrict = "city.district";

    String cityLongitude = "city.longitude";

    String cityLatitude = "city.latitude";

    /**
     * The optional.* keys here and below parallel the city.* and location.* keys with a separate
     * prefix, so a value stored under one set is never found under the other.
     */
    String  optionalLatitude = "optional.latitude";
    String weatherCity = "weather_city";//城市

    String weatherProvince = "weather_province";//省份

    String weatherCount = "weather_count";//天气标签

    String optionalLongitude = "optional.longitude";
    String optionalProvince = "optional.province";
    String optionalCity = "optional.city";
    String optionalDistrict = "optional.district";

    String getDataFangAn = "get_data_fang_an";//存储获取资讯方案

    String refreshTime = "refresh_time";

    /**
     * The literal is matched exactly as spelled, so changing any of its letters would detach it
     * from anything already written or sent under it.
     */
    String locationMeijieData = "loacation.MEIJIE_LOCDATA";

    /**
     * Unlike the surrounding keys, this value and the one below are message text used as-is, so
     * editing them changes what is displayed rather than breaking a lookup.
     */
    String networkDisconnectedMessage = "网络未连接,请检查网络!";


    String networkUnstableMessage = "网络不稳定,请稍后再试";

    /**
     * HTML_TITLE
     */
    String viewTitle = "view.Title";

    /**
     * A bare file name with no directory part; the code that opens the file decides where it is
     * resolved.
     */
    String loanUserFileName = "iloanuser.txt";

    String isLocationKey = "isLocation";


    String recyclerViewBean = "recyclerview.Bean";


    String materialImageUrl = "material.IMAGEURL";

    String loanTitle = "loan.TITLE";

    String loanUrl = "loan.URL";

    String huaweiChannel = "huawei";

    String zhengxinJsVersionFlag = "zhengxin.jsversion_flag";

    String zhengxinJsVersionUrl = "zhengxin.jsversion_url";

    String zhengxinCodeFlag = "zhengxin_code_flag";

    String zhengxinCodeJump = "zhengxin_code_jump";

    String zhengxinHelp = "zhengxin.help";//是否是征信

    String zhengxinCanUse = "zhengxin.iscanuse";//征信是否可以用

    /**
     * The first two gpush keys use underscores and the third uses a dot after "gpush"; each is a
     * separate literal, so the separator must be kept as written.
     */
    String gpushProductId = "gpush_product_id";//个推
    String gpushPayloadId = "gpush_payload_id";
    String gpushCodeId = "gpush.code_id";

    //----------聊天-----------
    String chatActivityClassName = "com.hyphenate.helpdesk.easeui.ui.BaseChatActivity";

    String appName99dai = "99dai";//聊天是需要

    String customerServiceName = "99贷客服";//聊天时需要


    /*正则表达式*/
    String chineseNameRegex = "[\\u4e00-\\u9fa5]{2,8}";//汉字最短2字符，最长8字符

    /**
     * Keeps the 2-to-8 length of the pattern above but also admits ASCII letters besides the
     * U+4E00 to U+9FA5 range, so "ab明" (three characters) passes. With no anchors, String.matches
     * still requires the whole input to fit, whereas Matcher.find would accept any qualifying run
     * inside a longer string.
     */
    String letterChineseNameRegex = "[a-zA-Z\\u4E00-\\u9FA5]{2,8}";//汉字或者字母

    /**
     * Two anchored alternatives joined by a top-level bar. The first takes 15 characters: a
     * nonzero digit and seven digits, a two-digit group limited to 0x or 10-12, a two-digit group
     * ending in 0-9 or 30-31, and three digits. The second takes 18: a nonzero digit and five
     * digits, four digits starting 1-9, the same two groups, three digits, then a final digit or
     * uppercase X. A lowercase x in the last place fails.
     */
    String idCardRegex = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";//身份证号正则

    /**
     * Accepts 6 to 16 characters drawn from letters, digits, hyphen, underscore and slash. It is
     * anchored only at the start, so the result for a longer input such as "abcdef!!" depends on
     * the call: Matcher.find succeeds on the first six characters, while String.matches rejects
     * the whole string.
     */
    String loginNameRegex = "^[A-Za-z0-9\\-_/]{6,16}";//登录名

    /**
     * The two negative lookaheads reject input made only of digits or only of letters before the
     * main group checks for 6 to 20 ASCII letters or digits. "abc123" passes, "123456" and
     * "abcdef" fail the lookaheads, "abc12" fails on length, and any symbol such as "_" fails
     * because the class contains none.
     */
    String passwordRegex = "(?!^[0-9]*$)(?!^[a-zA-Z]*$)^([a-zA-Z0-9]{6,20})$";//登录密码

    String emailRegex = "^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*+@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)++[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$";//邮箱

    /**
     * A literal 1 followed by ten digits, eleven characters in all, for example "10000000000".
     * Without anchors it needs String.matches to reject longer or shorter input.
     */
    String phoneRegex = "[1]\\d{10}";

    /**
     * Exactly six ASCII digits under String.matches, so "000000" passes and "12345" fails.
     */
    String postalCodeRegex = "[0-9]{6}";//邮政编码

    /**
     * Same character range and 2-to-8 length as chineseNameRegex, with a leading ^. Under
     * String.matches the two behave identically; they differ only with Matcher.find, where this
     * one must match at the start of the input.
     */
    String chineseStartRegex = "^[\\u4e00-\\u9fa5]{2,8}";

    /**
     * Uses * instead of a length range, so an empty input also matches. Any character outside
     * U+4E00 to U+9FA5, including spaces and digits, makes it fail.
     */
    String allChineseRegex = "^[\\u4e00-\\u9fa5]*$";//汉字

    String baiduLocalOrigin = "baidu.local_origin";

    String baiduLocalDistance = "baidu.local_distance";

    /**
     * The baidu.* keys mix "baidu.local_" and "baidu.local." as separators; each literal must be
     * reproduced exactly where its value is read.
     */
    String baiduLocalPoi = "baidu.local.poi";

    String baiduLocalTitle = "baidu.local.title";



    String loanId = "loan.ID";

    String creditCardTitle = "creditcard.TITLE";
    String creditCardUrl = "creditcard.URL";

    /**
     * Bare CamelCase words with no prefix, unlike most keys in this interface; they are still
     * compared case-sensitively.
     */
    String currentLoanScreen = "CurrentLoanScreen";

    String mineScreen = "MineScreen";

    String datePicker = "datepicker";

    String phoneNumberKey = "PHONENUMBER";

    String forumNickname = "luntan.NICHENG";

    //今日放款详情传递实体类的Key
    String currentLoanProductId = "curloan.product_id";

    String  parcelEntity = "Pacel_Entity";


    // 征信内用到的
    String zhengxinLoginName = "zhengxin.LOGINNAME";
    String zhengxinPassword = "zhengxin.PASSWORD";
    String zhengxinUserId = "zhengxin.USERID";



    String creditLinkTitle = "credit.link_title";
    String creditLinkUrl = "credit.link_url";
    String creditLinkRightTitle = "credit.link_right_title";

    /**
     * Differs from zhengxinJsVersionFlag and zhengxinJsVersionUrl in both separator and wording,
     * so it addresses a separate entry even though the three names look alike.
     */
    String zhengxinJsVersion = "zhengxin_js_version";
    /**
     * File names with an extension and no path, like loanUserFileName; the directory comes from
     * whichever code reads or writes them.
     */
    String xzJsTipsFile = "xzjstips.txt";
    String ssdIdsFile = "ssdids.txt";


    //-----------聚宝盒内用到的-----------

    String  zhengxinContent = "zhengxin_content_str";//征信内容


    String cardBankId = "xyk.bank_id";

    String cardBankName = "xyk.bank_name";

    String cardThemeCard = "xyk.zhuti_card";

    String channelId = "channel_id";

    String channelTitle = "channel_title";

    /**
     * 个推点击通知栏启动传值的key
     */
    String getuiClickNotification = "getui.click_notification";

    /**
     * 不需要记录当前设备的应用市场
     */
    String ppAssistant = "ppzhushou";

    //--------车贷需要的Key-------begin

    String carYear = "car.NIANFEN";

    String carMileage = "car.LICHENG";

    String carValuationType = "car.GUZHI_TYPE";

    String carPlate = "car.che_pai";

    String carMortgage = "car.DIYAJIA";

    String carImageUrl = "car.IMAGE_URL";

    /**
     * These five use an underscore after "car" while the keys above use "car." with a dot. Both
     * styles coexist, so a new key only has to match the exact text used by the code that reads
     * it.
     */
    String carBid = "car_bid";
    String carSid = "car_sid";
    String carCid = "car_cid";
    String carName = "car_name";
    String carDate = "car_date";

    //---------车贷需要的Key-----------end----

    //--------洗车违章的Key--------Begin


    String saveByWeiche = "savebyweiche";
    /**
     * From here to uploadUrl the values are lowercase operation names rather than dotted keys.
     * They are compared as exact text, so case and underscores must be preserved.
     */
    String getWeizhangAll = "getweizhang_all";
    String getWeizhangWzdj = "getweizhang_wzdj";
    String updateOwnerInfo = "updateownerinfo";
    String submitOrder = "submitorder";
    String uploadAction = "upload";
    String payOrder = "payorder";
    String submitOrderXcd = "submitorder_xcd";
    String getOrderList = "getorderlist";
    String getOrderDetail = "getorderdetail";
    String alipayWzdj = "alipay_wzdj";
    String wzdjPayOk = "wzdj_pay_ok";
    String getFiles = "getfiles";
    String preOrder = "pre_order";
    String uploadUrl = "upload_url";//图片上传url

    /**
     * 百度地图的Key
     */
    //footLine
    String baiduLine = "baidu.Line";
    //user_jingdu
    String baiduUserLongitude = "baidu.USER_JINGDU";
    //user_weidu
    String baiduUserLatitude = "baidu.USER_WEIDU";

    /**
     * 工具界面传值
     */
    String toolTitle = "gongju.TITLE";
    /**
     * "gongju.read.TITLE" nests one level deeper than toolTitle, so the two keys address different
     * values even though one name extends the other.
     */
    String toolReadTitle = "gongju.read.TITLE";
    String toolUrl = "gongju.URL";
    String toolIsShare = "gongju.isshare";
    String toolNeedCity = "gongju.NEED_CITY";


    /**
     *  当前页面下拉刷新是否执行getData(),js操作是否再需要执行
     *
     */
    String toolHasJs = "gongju.has_js";
    String toolNeedJs = "gongju.need_js";

    String toolShareTitle = "gongju.share.title";
    String toolShareContent = "gongju.share.content";

    String toolLinkNeedHeader = "gongju.link.need.toubu";


    String toolUrlNotOpen = "gongju.url.not.open.url";

    /**
     * 快递单号、快递公司名称
     */
    String  expressWaybillNo = "kuaidi.DANHAO";
    /**
     * Paired with expressWaybillNo above but under the "express." prefix instead of "kuaidi.", so
     * code that reads both must use each field rather than build the key from a shared prefix.
     */
    String  expressCompanyName = "express.COMPANY_NAME";

    //--------洗车违章的Key--------End
    String cityswitchFlag = "city.QIEHUAN_FLAG";

    //--并发》-----车辆估值


    /** 拨打一一零*/
    public static final int policeCallNumber = 110;

    /** 拨打一一一*/
    public static final int consultCallNumber = 111;


    //车辆型号
    String carModel = "car.MODEL";
    /***车的品牌名称*/
    String carBrandName = "car_brand_name";
    //车的系列名称
    String carSeriesName = "car_series_name";
    //车的详细规格
    String carDetails = "car_details";
    //车款车源
    String carSource = "car_soure";
    //车辆信息
    String carData = "car_data";
    //车品牌
    String carBrand = "car.PINPAI";
    //百度应用
    String baiduAppName = "Baiduyingyong";

    //并发》-----车辆估值

    /**
     * 0000000个人中心-0000《申请记录》-----000
     **/

    //上传的图片实体类
    String uploadFilesEntity = "up_load_files_entity";
    //HashMap<String,File>模式的数据实体
    String uploadFiles = "up_load_files";

    /**
     * 0000000个人中心-0000《申请记录》-----000
     */

    /**
     * 个人中心-我的违章
     */

    //跨界No获取到得HTML数据
    String weizhangItemActivityFlag = "WEI_ZHANG_ITEM_ACITVITY_FLAG";
    //违章时间
    String weizhangTime = "WEI_ZHANG_TIME";
    //违章原因
    String weizhangItemRemark = "WEI_ZHANG_ITEM_REMARK";
    //获取到得js变量
    String jsKey = "js";
    //车型
    String carType = "car_type";
    //发动机号
    String carEngine = "engine";
    //车架号
    String carFrameNo = "frameno";
    //违章的资料(图片)
    String weizhangMaterial = "WEI_ZHANG_ZI_LIAO";

    /**
     * 个人中心-我的违章
     */
    //放大图片进入网页链接
    String clickToEnlargeUrl = "click_to_enlarge_url";
    //放大图片进入网页时，模式：
    // 获取图片     getImgUrl
    // 获取html       htmlOuterHtml
    String clickToEnlargeFlag = "click_to_enlarge_url_flag";

    //获取html网页源代码方法
    String htmlOuterHtmlScript = "document.getElementsByTagName('html')[0].outerHTML";

    /**
     * 协议页面的标题和链接
     */
    String agreementTitle = "agreement_TITLE";
    String agreementUrl = "agreement_URL";

    /**
     * An action-style name that shares its "intent.action." form with gongjijinLoginAction further
     * down. The two must stay different, because a filter on one action text ignores the other.
     */
    String shebaoLoginAction = "intent.action.SHEBAO_LOGIN";

    //社保----------------------------Begin
    //社保详细信息数据
    String shebaoDetailUrl = "shebao.DETAIL_URL";
    //得到查询表单页面URL
    String shebaoLoginUrl = "shebao.LOGIN_URL";
    //登录接口是否成功
    String shebaoLoginFlag = "shebao.LOGIN_FLAG";
    //缓存时间
    String shebaoDetailTime = "shebao.DETAIL_TIME";
    //账号
    String shebaoUsername = "shebao.USERNAME";
    //密码
    String shebaoPassword = "shebao.PASSWORD";
    //身份证号
    String shebaoIdCard = "shebao.SFZ";
    //真实姓名
    String shebaoName = "shebao.NAME";
    //账户名
    String shebaoAccount = "shebao.ACCOUNT";
    //手机号码
    String shebaoMobile = "shebao.MOBILE";
    //社保End

    //上传图片方式
    String uploadImgToServer = "uploadimgtoserver";
    //传递车贷需要的信息
    String carDataEntry = "CarDataEntry";
    //车商详情的item实体类哦
    String carDetailItemEntity ="car_detail_item_entity";
    //车贷进件接口需要打开的Key-
    String carDetailEntityKdj = "CAR_DETAIL_ENTITY_KDJ";
    //车商姓名
    String carDetailOwnerName = "CAR_DETAIL_ENTITY_OWNERNAME";
    //车商电话
    String carDetailOwnerMobile = "CAR_DETAIL_ENTITY_OWNERMOBILE";
    //车贷的进度No
    String carDetailDirFileNo = "CAR_DETAIL_ENTITY_dirFileNo";
    //车贷的产品编号
    String carDetailDirNo = "CAR_DETAIL_ENTITY_dirNo";
    //车贷已提交的代缴的车的数量
    String keDaiJiaoWeizhangNumber = "ke_dai_jiao_wei_zhang_number";
    //车贷已提交的代缴违章
    String carWeizhangDaiJiaoEntity ="car_wei_zhang_dai_jiao_entity";
    //车贷点击代缴违章的item
    String carWeizhangItemEntity = "car_wei_zhang_item_entity";
    //能显示的发动机大小
    String xianShiFaDongJi = "xian_shi_fa_dong_ji";
    //车贷在车辆主信息界面传递的值
    String carMainInfoEntity = "car_zhu_xin_xi_entity";
    //记录id列表
    String recordIdList = "record_id_list";
    String recordIdStringBuilder = "record_id_string_builder";
    //总价钱
    String totalPrice = "total_price";
    //服务费
    String serviceFee = "service_fee";
    //接口需要的参数
    String userOrderIds = "user_order_ids";

    //车辆违章缴费传值
    //打分的界面需要的车贷的mapping type
    String scoreType = "score_Type";

    /**
     * Distinct from userOrderIds ("user_order_ids") only by its missing prefix, so a value written
     * under one is not found under the other.
     */
    String orderIds = "order_ids";

    //车贷以代缴的传值
    String  chaWeizhangFlag = "cha_wei_zhang_flag";
    //我的订单的传值 车贷
    String myOrderListEntity = "my_order_list_entivy";
    //车贷的查询违章的订单状态
    String myOrderListFlag = "my_order_list_flag";
    //我的订单界面的进入状态
    String myOrderState = "my_order_state";
    //车贷支付成功跳到服务评价界面
    String paymentSuccess = "zhi_fu_cheng_gong";
    //车贷缴费**指南&协议
    String jiaoFeiXuZhiAndXieYi = "jiao_fei_xu_zhi_and_xie_yi";


    /**
     * 百度搜索框试探
     */
    String baiduSearchKey = "BaiduSousuo";
    /**
     * 城市选择-公共
     */
//---------------------------工具集
    //显示选择城市界面的实体类
    String toolCityInfo = "gongju.CITYINFO_GONGJU";
    /**
     * 登录或前往详情页
     */
    String toolLoginOrDetails = "gongju.LOGIN_OR_DETAILS";
    /**
     * 定义一个作为，判断着增删item的j界面
     */
    String toolUserItemId = "gongju.GOngJU_USER_ITEM_ID";
    /**
     * toolFlag and toolAdd share the "gongju.GONGJU_" stem and differ only in the last word, and
     * every letter, case included, is significant.
     */
    String toolFlag = "gongju.GONGJU_FLAG";
    String toolAdd = "gongju.GONGJU_ADD";
    String toolCitySelect = "gongju.CITY_SELECT_GONGJU";

//---------------------------工具集

    String densityDpi = "densitydpi";


    //跳转指定页面
    String successJump = "suc_jump";

    //给页面一个标记
    String pageFlag = "yemian_biaoji";

    String getAccessUrl = "get_access_url";

    /**
     * Script file names ending in .js with no directory part; whichever code loads them supplies
     * the location.
     */
    String weatherDwDkScript = "tianqi_dw_dk.js";

    String weatherDwXzScript = "tianqi_dw_xz.js";

    String weatherSsDkScript = "tianqi_ss_dk.js";

    String emptyStringA = "";
    String emptyStringB = "";
    String emptyStringC = "";
    String emptyStringD = "";

    /**
     * 充值界面界面标示
     */
    String accountTitle = "account_title";

    /**
     * 游戏界面朝向
     */
    String gameUiOrientation = "gameui_oritation";
    /**
     * 动态密码登录
     */
    String loginPhone = "login_phone";

    /**
     * 第三方登录传值
     */
    //用户名字
    String thirdPartyUserName = "sanfang.user_name";
    //用户图标
    String thirdPartyIconUrl = "sanfang.icon_url";
    //性别
    String thirdPartyGender = "sanfang.gender";
    //用户uid
    String thirdPartyUid = "sanfang.uid";
    //第三方登录openId
    String thirdPartyOpenId = "sanfang.openid";
    //第三方登录unionid，对于不直接注册登录的帐号执行unionId登录
    String thirdPartyUnionId = "sanfang.unionid";

    /**
     * 社保登录界面
     */
    String shebaoLoginActivityClass = "cn.garnetro.rongxie.rx99dai.activity.shebaonew.SheBaoLoginActivity";

    /**
     * Held as a compile-time constant, so a class compiled against an earlier value keeps
     * reporting that value until it is rebuilt.
     */
    String versionName = "1.3.3";

    /**
     * The digit zero as text, not an int. It equals only the one-character string "0", and numeric
     * use needs Integer.parseInt, which yields 0.
     */
    String zeroValue = "0";

    /**
     * Parallels gongjijinDetailBean below, with its own prefix, so each detail object is kept
     * under a separate key.
     */
    String shebaoDetailBean = "shebao.DETAIL_BEAN";

    /**
     * 用户信息
     */
    String shebaoUserInfoMap = "gongju.SHEBAO_USER_INFO_MAP";
    /**
     * These two share the "SHEBAO_AND_GONGJIJIN_" stem and differ only in the final word, so they
     * must be compared with equals rather than a prefix test.
     */
    String shebaoGongjijinFlag = "SHEBAO_AND_GONGJIJIN_FLAG";
    String shebaoGongjijinTips = "SHEBAO_AND_GONGJIJIN_TIPS";
    String getUserInfoKey = "GetUserInfo";
    String delUserInfoKey = "DelUserInfo";
    String getTips = "gettips";

    //------------公积金
    String gongjijinLoginAction = "intent.action.GONGJIJIN_LOGIN";
    //公积金详细信息数据
    String gongjijinDetailUrl = "gongjijin.DETAIL_URL";
    //得到查询表单页面URL
    String gongjijinLoginUrl = "gongjijin.LOGIN_URL";
    //登录接口是否成功
    String gongjijinLoginFlag = "gongjijin.LOGIN_FLAG";
    //缓存时间
    String gongjijinDetailTime = "gongjijin.DETAIL_TIME";
    //账号
    String gongjijinUsername = "gongjijin.USERNAME";
    //密码
    String gongjijinPassword = "gongjijin.PASSWORD";
    //身份证号
    String gongjijinIdCard = "gongjijin.SFZ";
    //真实姓名
    String gongjijinName = "gongjijin.NAME";
    //账户名
    String gongjijinAccount = "gongjijin.ACCOUNT";
    //手机号码
    String gongjijinMobile = "gongjijin.MOBILE";
    //要关闭的链接
    String gongjijinCloseUrl = "gongjijin.ClOSE_URL";
    //intent的对象
    String gongjijinDetailBean = "gongjijin.DETAIL_BEAN";
    //用户id
    String gongjijinUserId = "gongjijin.USERID";
    //跳转获取用户
    String gongjijinGetSocialSecurity = "gongjijin.GET_SOCIAL_SECURITY";

    //社保标题
    String shebaoToolTitle = "shebao.SHEBAO_GONGJU_TITLE";
    //百度
    String baiduBtsszdKey = "BD_BTSSZD";
    //--------------------名片-----------------------begin
    //接口
    //上传名片Img，并解析，保存名片
    String uploadCardImg = "uploadcardimg";

    //删除名片夹中的个人名片
    String delVisitingCardInfo = "delvisitingcardinfo";
    //删除名片夹中的多条个人名片（批量操作）
    String delVisitingCardInfoList = "delvisitingcardinfolist";

    //获取名片包列表
    String getVisitingCardInfo = "getvisitingcardinfo";
    //搜索名片夹列表
    String getVisitingCardOdd = "getvisitingcardodd";
    //根据GroupingId获取分组 下的名片
    String getVisitingCardGroup = "getvisitingcardgroup";
    //获取已有名片的城市
    String getVisitingCardCity = "getvisitingcardcity";
    // 获取已有名片的职位
    String getVisitingCardPosition = "getvisitingcardposition";
    //获取无分组下的名片列表
    String getVisitingCardNoGroup = "getvisitingcardnogroup";
    //获取最新的六条名片信息,以及未读请求数
    String getVisitingCardNewly = "getvisitingcardnewly";

    //获取无信息名片列表（待保存信息名片列表）
    String getNoSaveCardList = "getnosavecardlist";
    //保存图片名片信息列表
    String saveImgVisitingCardInfoList = "saveimgvisitingcardinfolist";

    //-------分组begin
    //名片夹中，新增/编辑分组
    String saveGroupingInfo = "savegroupinginfo";
    // 名片夹中删除分组（删除的是空分组）
    String delGroupingInfo = "delgroupinginfo";
    //名片夹中，获取分组列表，默认获取 presenceType 为 0 的名片分组
    String getGroupingInfo = "getgroupinginfo";
    //名片夹中，对个人名片设置为新分组（移行到新分组）
    String saveBusinessCardGroupingInfo = "savebusinesscardgroupinginfo";
    //名片夹中 ，批量删除个人名片
    String saveBusinessCardGroupingInfoList = "savebusinesscardgroupinginfolist";
    //名片夹中 ，批量创建分组，并把对应的名片加到分组内（移行）
    String saveBusinessCardGroupingInfoListA = "savebusinesscardgroupinginfolista";
    //名片夹中 ，删除分组及删除分组下的所有个人名片
    String delBusinessCardGroupingInfo = "delbusinesscardgroupinginfo";
    //名片夹中 ，批量删除分组及删除组下的个人名片
    String delBusinessCardGroupingInfoList = "delbusinesscardgroupinginfolist";
    //名片夹中，获取所有分组列表
    String getBusinessCardGroupingList = "getbusinesscardgroupinglist";
    //名片夹中，分组按照城市查询时获取所有城市列表
    String getBusinessCityList = "getbusinesscitylist";
    //名片夹中，分组按照职位查询时获取所有职位列表
    String getBusinessPositionList = "getbusinesspositionlist";

    // 新增额访问记录
    String saveAccessRecordInfo = "saveaccessrecordinfo";
    //名片夹中，根据名片id获取访问记录
    String getAccessRecordInfo = "getaccessrecordinfo";
    //发起人脉关系的请求（用于查看对方时保存分享人的人脉关系）
    String saveConnectionInfo = "saveconnectioninfo";
    //--------------------名片-----------------------end
    //----二维码-----------
    //二维码图片
    String qrCodeIconBitmap = "qr_code_icon_bitmap";
    //二维码内容
    String qrCodeContent = "qr_code_content";
    //二维码类型
    String qrCodeType = "qr_code_type";
    //二维码尺寸
    int qrCodeDimension = 409;
    //二维码颜色
    String qrCodeColor = "qr_code_color";
    //二维码背景颜色
    String qrCodeBgColor = "qr_code_bg_color";
    //网站二维码信息的实体类
    String qrCodeBean = "qr_code_qrcode_bean";
    //间歇时长
    String jqLength = "jq_length";
    //间歇周期
    String jqPeriod = "jq_zhouqi";
    //间歇前进后退的次数的time
    String jqTime = "jq_time";

    /**
     * The bitmap key is lowercase and the share key uppercase. Comparison is case-sensitive, so
     * neither can be written in the other's case.
     */
    String jiuGeQieTuBitmap = "jiu_ge_qie_tu_bitmap";
    String jiuGeQieTuShare = "JIU_GE_QIE_TU_SHARE";
    //合成图片
    String synthesizedImageKey = "synthesizedImage";

    //----二维码-----------

    String intPosition = "int.Position";
    /**
     * Generic names paired with intPosition. Their values "int.Position" and "string.Value" are
     * unrelated to positionKey ("position"), so the two position keys never collide.
     */
    String stringValue = "string.Value";

//----------------------------名片------Begin
    // 1、设置首页
    String getHomeInfo = "gethomeinfo";
    // 2、设置名片夹列表
    String getVisitingCardListInfo = "getvisitingcardlistinfo";
    // 3、获取自己名片信息
    String getMyCardInfo = "getmycardinfo";
    // 4、发送短信邀请卡
    String getSms = "getsms";
    // 5、录入保存自己名片信息
    String saveMyVisitingCardInfo = "savemyvisitingcardinfo";
    // 6、保存自己名片信息（无信息名片）
    String saveMyImgVisitingCardInfo = "savemyimgvisitingcardinfo";
    // 7、上传名片图片
    String uploadMyCardImg = "uploadmycardimg";
    // 8、获取自己名片信息（后台没数据，可用此接口）
    String getMyVisitingCardInfo = "getmyvisitingcardinfo";
    // 9、获取他人名片信息
    String getCardInfo = "getcardinfo";
    // 10、保存录入他人名片信息
    String saveVisitingCardInfo = "savevisitingcardinfo";
    // 11、保存他人名片信息（无信息名片）
    String saveImgVisitingCardInfo = "saveimgvisitingcardinfo";
    //百度
    String baiduBdxxlKey = "BDXXL_2";
    //存储监听音量大小的实体类
    String volumeSetEntity = "volume_set_entity";
    // 批量操作
    String bulkOperationFlag = "bulk_operaion_flag";
    //获取自己名片信息（后台没数据，可用此接口）
    String getMyVisitingCardInfoEntity = "GET_MY_VISITING_CARD_INFO_ENTITY";
    //上传或查看纸质名片照片
    String uploadOrViewPaperPhotosFlag = "upload_or_view_paper_photos_flag";
    //启明名片 - 上传名片照片 - 名片正面
    String mindCardFrontUrl = "mind_card_zm_url";
    //启明名片 - 上传名片照片 - 名片背面
    String mindCardBackUrl = "mind_card_fm_url";
    //名片夹分组名称
    String groupItemName = "group_item_name";
    //名片夹分组类型
    String groupItemType = "group_item_type";
    //名片夹分组的多个groupingId，默认分号拼接
    String groupItemGroupingId = "group_item_groupingid";
    //我的名片是否为空
    String myCardIsEmpty = "my_card_is_Empty";
    //设置界面判断是否是可编辑界面
    String mindCardSortType = "mind_card_sort_type";
//扫描微信绑定名片的Id Key
    String wechatOriginalId = "YOUR_WECHAT_ORIGINAL_ID";
//扫描微信绑定名片的标示
    String mindCardMyId = "mind_card_my_id";
//可扫描二维码
    String mindCardScannerQrCode = "mind_card_scanner_qrcode";

    //启明名片 - 设置页面 - 是否保存成功？
    String mindCardAddState = "mind_card_add_state";

    //启明名片 - 扫一扫 - 加扫描的名片
    String mindCardAddScanner = "mind_card_add_scanner";
    //启明名片 - 扫一扫 - 加一个联系人
    String mindCardAddNewPerson = "mind_card_add_new_person";
//----------------------------名片------end
    //     tips和办事都用，因为名字相同但是不同请求只用一个哦
    //tips列表
    String matterTipsListKey = "getMatterTipsList";
    //新增
    String addMatterTipsKey = "AddMatterTips";
    //编辑更新删除按钮
    String matterTipsInfoKey = "getMatterTipsInfo";
    //删除
    String deleteMatterTipsKey = "DeleteMatterTips";
    //完成或重启
    String invalidMatterTipsListKey = "getInvalidMatterTipsList";
/**
 * -----------------------------------------------------------
 */
    //办事项目的传，id，code，
    String proceedingItemId = "proceeding_item_id";
    /**
     * The three proceeding_item_* and proceeding_end_* keys share a stem, so they are told apart
     * only by exact comparison of the full text.
     */
    String proceedingItemCode = "proceeding_item_code";
    String proceedingItemBean = "proceeding_item_bean";
    String proceedingEndDetailsToAdd = "proceeding_end_details_to_add";


    //接受好友请求
    String acceptConnectionInfo = "acceptconnectioninfo";
    //拒绝好友请求
    String refuseConnectionInfo = "refuseconnectioninfo";

    //获取联系人-人脉列表-----//消息列表
    String getConnection = "getconnection";

    //添加聊天记录-----聊天详情
    String addChatRecord = "addchatrecord";

    //获取 未读记录数-----//消息列表
    String getChatRecordInfoList = "getchatrecordinfolist";
    //更新未读 记录为已读-----//聊天详情
    String getUnreadChatRecordInfoList = "getunreadchatrecordinfolist";
    //获取聊天详情列表-----//聊天详情
    String getChatRecordList = "getchatrecordlist";


    //上传我的头像接口
    String myUploadHeadImage = "myuploadheadimage";
    //上传他人头像接口
    String uploadHeadImage = "uploadheadimage";
    //上传图片名片信息接口
    String uploadImg = "uploadimg";
    //删除(解除)名片联系人
    String delConnectionInfo = "delconnectioninfo";
    //消息列表获取他人信息接口
    String getCardInfoUid = "getcardinfouid";
    //消息列表中添加名片还是创建名片
    String addMyCardOrAddCard = "add_my_card_or_add_card";
    //我的头像
    String myCardHeadPortraitUrl = "my_card_head_portrait_url";
    /**
     * 创建名片--begin
     */
//    我的名片记录
    String myCardBean = "my_card_bean";
    //消息记录的名片
    String myUserCardBean = "my_user_card_bean";

    //公司信息的对象名称
    String companyInfoBeanKey = "CompanyInfoBean";

    //电话信息的对象名称
    String phoneInfoBeanKey = "PhoneInfoBean";
    //邮寄信息的对象名称
    String postboxInfoBeanKey = "PostboxInfoBean";


    //我的名片标识
    String myCardFlag = "MY_CARD_FLAG";
    //名片数据实体类
    String cardBean = "card_bean";
    //名片二维码信息
    String myCardQrCodeUrl = "my_card_qrcode_url";
    //名片姓名
    String myCardName = "my_card_name";

    /**
     * Differs from myCardName only by the "_id" suffix, so a prefix check would match both; exact
     * comparison keeps them apart.
     */
    String myCardNameId = "my_card_name_id";

    String myCardPosition = "my_card_position";
    /**
     * 创建名片--end
     */

    String mySortType = "MY_SORT_TYPE";

/**
 *  ------------------- 学金融的标识---begin--------------
 */

    /**
     * 动态权限存储的变量
     */
    int requestCodeFirst = 101;

    /**
     * 个人中心学金融的是否1，是否2，我的笔记等
     */
    String hasSound = "has_sound";
    /**
     * 存储点击事件的状态，无论是否分享，收藏，创建笔记等，都是这个状态
     */
    String isDetail = "is_mingxi";
    /**
     * 存储我的笔记详情对应的账本编号
     */
    String accountLedger = "account_zhangben";
    /**
     * Extends accountLedger's text with "_id", so the two keys can hold separate values but cannot
     * be distinguished by a startsWith test.
     */
    String accountLedgerId = "account_zhangben_id";
    /**
     * 存储我的笔记详情对应的课程id
     */
    String keChengId = "ke_Cheng_ID";
    /**
     * 创建笔记,停止结束的权限
     */
    int requestCodeSecond = 122;

    /**
     * 学金融使用的关键字
     */
    String categoryId = "Category_Id";
    /**
     * Mixed-case values such as "Album_Id" and "Album_TITLE" must be copied exactly; a lookup with
     * "album_id" would not find them.
     */
    String albumId = "Album_Id";
    String albumTitle = "Album_TITLE";
    //获取专辑分类列表,请求用的是首页的实体类。
    String categoryBean = "category_bean";
    //获取专辑列表实体对象
    String albumListBeanKey = "getAlbumList_BEAN";
    //获取热门搜索标签实体对象
    String tagsBeanKey = "getTagsBean";
    //获取自定义元数量列表保存实体对象
    String metadataListKey = "getMetadataList";

    // 首页的分类category_name ,传值，后期在做界面传输
    String categoryName = "Category_Name";
    /**
     * 热门搜索category_name ,传值，后期界面跳转需要
     */
    String tagsName = "TAGS_NAME";
    // 判断是那一个界面跳转,主要专辑列表跳转

    String altTeamFlag = "alteam_falg";

    /**
     * 三级页面点击，首页传入的值：key
     */
    String defaultPageSize = "20";
    /**
     * The last two flags share the prefix "JUMP_CATEGORIES_", so they must be compared with
     * equals; a prefix test on that stem would not tell them apart.
     */
    String jumpAllCategoriesFlag = "JUMP_ALL_CATEGORIES_FALG";
    String jumpCategoriesFlag = "JUMP_CATEGORIES_FALG";
    String jumpCategoriesChildFlag = "JUMP_CATEGORIES_CHILD_FALG";
    /**
     *点击热门搜索，传值：Key
     */
    String searchName = "search_name";
    /**
     * Both values begin with "open_pay_", like openPayGetBoughtAlbums further down, and only the
     * full text distinguishes them.
     */
    String openPayTags ="open_pay_tags";
    String openPayPaidAlbumsByTag= "open_pay_paid_albums_by_tag";


    //获取所有的一级分类专辑列表
    String categoriesList = "categories_list";

    //获取付费专辑（台曲子，课程）
    String albumsList ="albums_list";

    //自定义收藏
    String zidingFavorite = "ziding_shoucang";

    //查看是否收藏
    String zidingFavoriteList = "ziding_shoucang_list";

    //获取自定义收藏列表id
    String zidingFavoriteId = "ziding_shoucang_id";

    //喜欢/取消喜欢声音
    String zidingLike = "ziding_like";

    //获取是否喜欢的列表数据
    String zidingLikeList = "ziding_like_list";

    //获取用户对声音是否喜欢的标志
    String zidingIsLike = "ziding_is_like";

    //购买的付费专辑(台曲子,课程)
    String openPayGetBoughtAlbums = "open_pay_get_bought_albums";

/**
 *  ------------------- 学金融的标识---end--------------
 */
    /*home界面定位*/
    String locationResult = "Location.RESULT";


    //首页viewPager的URL
    String homeViewPagerUrl = "homeviewpager.URL";


    /**
     * 高级筛选条件
     */
    String helpLoanOccupation = "helploan.ZHIYE";
    /**
     * The helploan.* keys form one set of filter entries with distinct suffixes, so adding a
     * filter means choosing a suffix none of these already uses.
     */
    String helpLoanMortgage = "helploan.DIYA";
    String helpLoanNumber = "helploan.NUMBER";
    String helpLoanCity = "helploan.CITY";
    String helpLoanType = "helploan.LEIXING";
    String helpLoanQ = "helploan.Q";
    String helpLoanAge = "helploan.AGE";
    String helpLoanIsVip = "helploan.ISVIP";
    String helpLoanCreditCard = "helploan.CREDITCARD";
    String helpLoanProperty = "helploan.FANGCHAN";
    String helpLoanPrivateCar = "helploan.SICHE";
    String helpLoanInsurance = "helploan.BAOXIAN";
    String helpLoanTs = "helploan.TS";

    // 是否覆盖的城市
    String notCoverCity = "not_fugai_city";

    // 是否覆盖的城市(标记)
    String coverCityFlag = "fugai_city_flag";

    /**
     * A bare word with no prefix; it equals none of the "city."-prefixed keys above, since each of
     * those continues past the dot.
     */
    String cityKey = "city";
    String adCode = "ad_code";
}
