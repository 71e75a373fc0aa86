/*
 * Int codes shared by posters and observers of RxBus coded messages. As interface fields they are
 * implicitly public static final compile-time constants. Their values are copied into each class
 * that uses them, so a changed value takes effect only after those classes are recompiled.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

/**
 * Codes for RxBus.postMessage and observeMessage, and the payload values posted on APP_EVENT. A
 * message reaches an observer only when the code is equal and the payload is an instance of the
 * observed type. The values in use are named by what they announce; the others by their value.
 */
public interface RxCodeConstants {
    int CODE_36 = 36;
    int CODE_34 = 34;
    int CODE_45 = 45;
    int CODE_46 = 46;
    int CODE_305 = 305;
    int CODE_35 = 35;
    int CODE_40 = 40;
    int CODE_43 = 43;
    int CODE_44 = 44;
    int CODE_41 = 41;
    int CODE_42 = 42;
    int CODE_5001 = 5001;
    int CODE_5002 = 5002;
    int CODE_5003 = 5003;
    int CODE_5004 = 5004;
    int CODE_6001 = 6001;
    int CODE_6002 = 6002;
    int CODE_3002 = 3002;
    int CODE_3003 = 3003;
    int CODE_3004 = 3004;
    int CODE_3005 = 3005;
    int CODE_3006 = 3006;
    int CODE_403 = 403;
    int CODE_406 = 406;
    int CODE_407 = 407;
    int CODE_1001 = 1001;
    /**
     * Equals the code of a message built with the no-argument RxBusBaseMessage constructor, but
     * such a message has a null payload and so reaches no observeMessage observer.
     */
    int APP_EVENT = 0;
    int CODE_9004 = 9004;
    int CODE_9005 = 9005;
    int CODE_10001 = 10001;
    int CODE_10002 = 10002;
    int CODE_601 = 601;
    int CODE_602 = 602;
    int CODE_603 = 603;
    int CODE_604 = 604;
    int CODE_605 = 605;
    int CODE_606 = 606;
    int CODE_607 = 607;
    int CODE_608 = 608;
    int CODE_609 = 609;
    int CODE_610 = 610;
    int CODE_611 = 611;
    int CODE_612 = 612;
    int CODE_613 = 613;
    int CODE_701 = 701;
    int CODE_5101 = 5101;
    int CODE_5102 = 5102;
    int CODE_5103 = 5103;
    int CODE_5104 = 5104;
    int CODE_5105 = 5105;
    int CODE_5106 = 5106;
    int CODE_5107 = 5107;
    int CODE_5108 = 5108;
    int CODE_2001 = 2001;
    int CODE_408 = 408;
    int CODE_409 = 409;
    int CODE_410 = 410;
    int CODE_411 = 411;
    int CODE_412 = 412;
    int CODE_413 = 413;
    int CODE_414 = 414;
    int CODE_415 = 415;
    int CODE_416 = 416;
    int CODE_417 = 417;
    int CODE_418 = 418;
    int CODE_419 = 419;
    int CODE_420 = 420;
    int CODE_421 = 421;
    int CODE_6000 = 6000;
    /**
     * Same value as CODE_6001, so the two names are interchangeable: a message posted with either
     * reaches observers registered with either.
     */
    int CODE_6001B = 6001;
    /**
     * Same value as CODE_6002, with the same effect as the pair above.
     */
    int CODE_6002B = 6002;
    int CODE_6003 = 6003;
    int CODE_7001 = 7001;
    int CODE_7002 = 7002;
    int CODE_8001 = 8001;
    int CODE_8002 = 8002;
    int CODE_9001 = 9001;
    int CODE_9002 = 9002;
    int CODE_9003 = 9003;
    int CODE_9090 = 9090;
    int CODE_21000 = 21000;
    int CODE_21001 = 21001;
    int CODE_21002 = 21002;
    int CODE_5201 = 5201;
    int CODE_5202 = 5202;
    int CODE_5203 = 5203;
    int CODE_5204 = 5204;
    int CODE_3200 = 3200;
    int CODE_3201 = 3201;
    int CODE_3202 = 3202;
    int PHOTO_TO_RECOGNIZE = 20903;
    int CODE_20901 = 20901;
    int RECORD_DELETED = 20902;
    int RECORD_FAVOURITE_CHANGED = 20904;
    int APPRAISAL_FAVOURITE_CHANGED = 20905;
    int APPRAISAL_DELETED = 20907;
    int RECORDS_CHANGED = 20906;
    int APPRAISAL_REPORTED = 20908;
    int COLLECTED_APPRAISAL_REPORTED = 20909;
    int LOCATION_FIX = 30010;
    int USER_INFO_CHANGED = 40101;
    int USER_PHOTO_CHANGED = 40102;
    int USER_NAME_CHANGED = 40103;
    int CODE_40104 = 40104;
    int CODE_50101 = 50101;
    int CLOSE_SHARE_DIALOG = 50102;
    int CODE_5109 = 5109;
    int CODE_5150 = 5150;
    int CODE_5151 = 5151;
    int CODE_5152 = 5152;
    int CODE_5153 = 5153;
    int CODE_5154 = 5154;
    int CODE_20000 = 20000;
    int CODE_20020 = 20020;
    int CODE_20001 = 20001;
    /**
     * Same value as CODE_20001, so observers of either name receive messages posted under both.
     */
    int CODE_20001B = 20001;
    int CODE_20002 = 20002;
    int CODE_20012 = 20012;
    int CODE_20013 = 20013;
    int CODE_20004 = 20004;
    int CODE_20005 = 20005;
    int CODE_20006 = 20006;
    int CODE_20007 = 20007;
    int CODE_20009 = 20009;
    int CODE_20010 = 20010;
    int CODE_20011 = 20011;
    int CODE_20018 = 20018;
    int CODE_20019 = 20019;
    int CODE_20014 = 20014;
    int CODE_20015 = 20015;
    int CODE_20016 = 20016;
    int CODE_20017 = 20017;
    /**
     * Negative codes match like any other, since observeMessage compares codes with ==.
     */
    int CODE_NEG1 = -1;
    int APPRAISAL_PUBLISHED = 60000;
    /**
     * Used as a payload, postMessage(APP_EVENT, LOGGED_IN) boxes 1 as an Integer.
     * observeMessage(APP_EVENT, Integer.class) emits it, and observeMessage(APP_EVENT,
     * String.class) drops it.
     */
    int LOGGED_IN = 1;
    int LOGGED_OUT = 2;
    int BIND_COUNT = 3;
    int PUSH_PAYLOAD = 1010101;
    int APP_IN_BACKGROUND = 1001002;
    int CODE_6 = 6;
    int CODE_13 = 13;
    int CODE_14 = 14;
    int CODE_15 = 15;
    int CODE_17 = 17;
    int CODE_18 = 18;
    int CODE_20 = 20;
    int CODE_21 = 21;
    /**
     * PUSH_RECEIVED and PUSH_READ sit among the numbered codes and must stay distinct from them to
     * keep their observers apart.
     */
    int PUSH_RECEIVED = 22;
    int PUSH_READ = 23;
    int CODE_26 = 26;
    int CODE_27 = 27;
    int CODE_28 = 28;
    int CODE_29 = 29;
    int CODE_30 = 30;
    int CODE_31 = 31;
    int CODE_33 = 33;
    int CODE_37 = 37;
}
