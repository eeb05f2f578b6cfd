/*
 * Integer channel ids, each keyed by a name; UnityAPI reads one of them as its default channel_id.
 * The fields are public static but not final, so any code may reassign them. UnityAPI copies
 * CHANNEL_ANYSDK_IOS into its own field when UnityAPI initializes, so a later reassignment does
 * not change what getChannelId returns.
 */
package com.elbero.slws.def;

public class ChannelCode
{
	/********************************************************
     *  插件渠道ID
	 *********************************************************/

    public static int CHANNEL_WSH = 1;

    /**
     * Ids 10 to 31 run consecutively, except 12, which no name uses.
     */
    public static int CHANNEL_APPLE =10; // apple

    public static int CHANNEL_UC = 11; // UC游戏

    public static int CHANNEL_BD = 13; // 百度多酷

    public static int CHANNEL_XIAOMI = 14; // 小米

  	public static int CHANNEL_360 = 15;

  	public static int CHANNEL_OPPO = 16; // OPPO

    public static int CHANNEL_HUAWEI = 17; //华为

    public static int CHANNEL_VIVO = 18; //VIVO

    public static int CHANNEL_QQ = 19; //手游宝QQ

    public static int CHANNEL_WEIXIN = 20; //手游宝微信

    public static int CHANNEL_DANGLE = 21; //当乐

    public static int CHANNEL_AMIGO = 22; //安沃儿

    public static int CHANNEL_MEIZU = 23; //魅族

    public static int CHANNEL_LENOVO = 24;

    public static int CHANNEL_4399 = 25; //4399

    public static int CHANNEL_IQIYI = 26; //爱奇异

    public static int CHANNEL_PAPA = 27; //啪啪

    public static int CHANNEL_LeTV = 28; //乐视

    public static int CHANNEL_COOLPAD = 29; //酷派

    public static int CHANNEL_PPTV = 30; //PPTV

    public static int CHANNEL_YUEWEN = 31; //阅文

    public static int CHANNEL_CHUJIAN = 99; // 出柬

  	public static int CHANNEL_SL_TW = 100; // 枭龙台湾版

    public static int CHANNEL_QIPAWANG = 150; // 棋牌王

    /**
     * Ids 400 to 410 run without gaps.
     */
    public static int CHANNEL_TW_IOS = 300; // appstore

    public static int CHANNEL_CHUJIAN_IOS = 301; // IOS单机-出柬

    public static int CHANNEL_LY_GC_IOS = 400;// IOS单机-LY 冠宸

    public static int CHANNEL_LY_MELNOTO_IOS = 401; // IOS卡-廊烨-学稿

    public static int CHANNEL_BUFAN_IOS = 402;// IOS单机-犇帆

    public static int CHANNEL_1SDK_IOS = 403; // IOS卡-1SDK

    public static int CHANNEL_AUV_IOS = 404; // IOS卡-AUV

    public static int CHANNEL_YOUDIAN_IOS = 405; // IOS卡-有点

    public static int CHANNEL_WANMI_IOSYY = 406; // IOS卡-玩蜜一元

    public static int CHANNEL_QICHU_IOS = 407; // IOS卡-起初

    public static int CHANNEL_29GAME_IOS = 408; // IOS卡-娱狗

    public static int CHANNEL_ONESDK_IOS = 409; // IOS卡-ONESDK KY

    public static int CHANNEL_ANYSDK_IOS = 410; // IOS-ANYSDK

    public static int CHANNEL_UC_IOSYY = 800; // IOS-uc一元

    public static int CHANNEL_JMSHT = 1000; //金蜜苏黄土

    public static int CHANNEL_YOUGU_IOSYY = 1001; //IOS-游鼓一元直冲

    /**
     * Every id in this class is distinct, so an id maps back to at most one name.
     */
    public static int CHANNEL_YIDANG = 1002; //易当

}
