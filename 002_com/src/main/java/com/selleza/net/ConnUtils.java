/*
 * Holds the service addresses the client talks to: host bases, path suffixes, and full URLs made
 * by joining a host with a path. It also keeps two public mutable device identifiers, IMEI and
 * IMSI, with checks for whether they are set, and the two-digit codes that
 * NetConnection.buildHttpParams sends as NetWorkID. NetConnection reads IMEI and IMSI when it
 * builds each request URL. Relative URI_ constants get a host prepended elsewhere, and URL_
 * constants are already complete.
 */
package com.selleza.net;

import android.text.TextUtils;

public class ConnUtils {
	private static final String TAG_CONN = "conn";
	/**
	 * Every concatenation below that uses a host is a compile-time constant. Java inlines such
	 * constants into each class that reads them, so changing a host means recompiling those
	 * classes, not just this one.
	 */
	public static final String HOST_BASE = "http://api.example:881";
	public static final String HOST_REQ = "http://api.example:10007/req";

	/**
	 * Base for the online-news paths; URL_ONLINE_CHANNEL and URL_ONLINE_NEWS_NOTIFY are built on
	 * it.
	 */
	public static final String HOST_ONLINE_NEWS = HOST_BASE + "/sif";
	public static final String HOST_UPDATE = HOST_BASE + "/sdsif";
	
	public final static String HOST_DSS = HOST_BASE + "/dss";
	public final static String HOST_ADAPTERIF = "http://adapter.example/adapterif";
	public final static String HOST_ORDERIF = HOST_BASE + "/orderif";
	public final static String HOST_OSSNAIF = HOST_BASE + "/ossnaif";	//订购杂志列表
	public final static String HOST_ACCOUNTIF = HOST_BASE + "/accountif";	//账号接口
	
	/** 抽象产品定购接口 */
	public static final String URI_ABSTRACT_PRODUCT = "/naif/p.do";

	public static final String URI_CLIENT_TRANS = "/adapter/client_trans.do";
	
	public static final String URI_MAG = "/naif/mag.do";
	/**
	 * 杂志详情
	 */
	public static final String URI_PRODUCT_CONTEXT = "/naif/cl.do";
	/**
	 * 图片下载接口
	 */
	public static final String URI_IMG = "/naif/img.do";

	/**
	 * 首页焦点图
	 */
	public static final String URI_HOME_PAGE = "/naif/na.do";
	
	/**
	 * 彩铃试听接口
	 */
	public static final String URI_OPEN_TONE = "/naif/ot.do";
	
	/**
	 * 杂志订购接口
	 */
	public static final String URI_RS = "/naif/rs.do";
	
	/**
	 * 杂志搜索接口
	 */
	public static final String URI_SEARCH = "/naif/search.do";
	
	public static final String URI_ACCOUNT_APPWALL = "/naif/aw.do";

	/**
	 * 授权登录接口
	 */
	public static final String URI_ACCOUNT_LOGIN = "/account/login.do";
	
	/**
	 * 获取UID接口
	 */
	public static final String URI_UID = "/account/gid.do";
	
	/**
	 * 修改密码接口
	 */
	public static final String URI_ACCOUNT_RESET_PASSWORD = "/account/pf.do";
	
	/**
	 * 获取验证码接口
	 */
	public static final String URI_ACCOUNT_SEND_MESSAGE = "/account/gvc.do";
	
	/**
	 * 注册接口
	 */
	public static final String URI_ACCOUNT_REGISTER = "/account/reg.do";
	
	/** 在线消息更新判断接口 */
	public static final String URI_ONLINE_UPDATE_FLAG = "/judge.do";
	/** 在线消息频道获取接口 */
	public static final String URI_ONLINE_CHANNEL = "/channels.do";
	
	/** 获取在线新闻列表 */
	public static final String URI_ONLINE_NEWS_LIST = "/news.do";
	/**
	 * URL: 在线消息频道
	 */
	public static final String URL_ONLINE_CHANNEL = HOST_ONLINE_NEWS + URI_ONLINE_CHANNEL;

	public static final String URI_DEFAULT_ORDER = "/account/default_order.do";//默认订购接口

	public static final String URI_AWARD_PUSH = "/activity/award_push.do";
	
	/**
	 * The interface segment and the path both appear in the result, giving
	 * ".../accountif/account/default_order.do".
	 */
	public static final String URL_DEFAULT_ORDER = HOST_ACCOUNTIF + URI_DEFAULT_ORDER;

	/**
	 * Joined straight onto HOST_BASE with no interface segment, unlike the other account and
	 * activity URLs.
	 */
	public static final String URL_AWARD_PUSH = HOST_BASE + URI_AWARD_PUSH;

	/**
	 * A fixed absolute address not derived from HOST_BASE, so changing HOST_BASE does not move it.
	 */
	public static final String	URL_FEEDBACK = "http://203.0.113.10:881/iapintf/mncp/iapwis/review.do";
    /** 软件升级 地址 */
    public static final String URI_SOFTWARE_UPGRADE = "/mncp/sds/ver_inp.do?clientVer=";
    
    /**
     * 在线消息 获取通知接口
     */
    public static final String URI_ONLINE_NEWS_NOTIFY = "/push.do";    
    /**
     * URL: 获取在线刊新消息通知
     */
    public static final String URL_ONLINE_NEWS_NOTIFY = HOST_ONLINE_NEWS + URI_ONLINE_NEWS_NOTIFY;
    
    /**
     * 杂志推广订购接口
     */
    public static final String URI_ORDER_RECOMMEND = "/naif/recommend.do?show_id=986";
    /**
     * The URI already carries a query, so buildHttpParams finds the "?" and starts its own
     * parameters with "&ver=" instead of "?ver=".
     */
    public static final String URL_ORDER_RECOMMEND = HOST_OSSNAIF + URI_ORDER_RECOMMEND;
    
    /**
     * 杂志推广接口
     */
    public static final String URI_RECOMMEND_MAG_NOTIFY = "/naif/recommend.do";
    /**
     * Here the query is appended after the URI, so URI_RECOMMEND_MAG_NOTIFY itself stays
     * query-free.
     */
    public static final String URL_RECOMMEND_MAG_NOTIFY = HOST_OSSNAIF + URI_RECOMMEND_MAG_NOTIFY + "?show_id=1040";
    
    /**
     * The /naif paths are nested under /ossnaif, so URL_MAG ends in "/ossnaif/naif/mag.do".
     */
    public static final String URL_MAG = HOST_OSSNAIF + URI_MAG;
	public static final String URL_HOME_PAGE = HOST_OSSNAIF + URI_HOME_PAGE;

	public static final String URL_OPEN_TONE = HOST_OSSNAIF + URI_OPEN_TONE;
	public static final String URL_RS = HOST_OSSNAIF + URI_RS;
	public static final String URL_SEARCH = HOST_OSSNAIF + URI_SEARCH;

	public static final String URI_MBLOG_REP = "/mncp/dss/mblog_rep.do";

	/** 下载通知接口地址 */
	public static final String URI_DOWNLOAD_ENQUIRY = "/mncp/npdis/dl_inq.do";
	public static final String URI_ORDERIF_SUB = "/orderif/sub.do";

    /** 统计上报地址接口 */
	public static final String URI_STATISTICS = "/mncp/dss/open_rep.do";
	
	/** 统计上报地址接口 */
	public static final String URI_STAT_REP = "/mncp/dss/stat_rep.do";
	
	/** 打开杂志统计 */
	public static final String URI_OPEN_MAG = "/mncp/dss/open_mag.do";

    /**
     * 获取杂志统计地址
     */
	public static final String URL_STATISTICS = HOST_DSS + URI_STATISTICS;
	
    public static final String URL_OPEN_MAG = HOST_DSS + URI_OPEN_MAG;
	
	/**
	 * URI: 话单上报接口
	 */
    public static final String URI_MDL_REP = "/mncp/dss/mdl_rep.do";
    
    /**
     * The same isPush flag comes in two forms. The "?" form is for a URL with no query, and the
     * "&" form is for one that already has a query, such as URL_ORDER_RECOMMEND.
     */
    public static final String URI_PUSH_RECOMMEND_NEWS = "?isPush=1";
	
	public static final String URI_PUSH_RECOMMEND_MAGAZINE = "&isPush=1";
	///////////////////////手机基本信息//////////////////////////////
	public static String IMEI = "";        //手机串号
	/**
	 * Both start empty and are public static, so any code may assign them. buildHttpParams adds
	 * the imei, imsi and lin parameters only while the matching field is non-empty.
	 */
	public static String IMSI = "";        //手机SIM卡串号

	/********************网络状态*******************/
	/** 空网络类型*/
	public static final String NETWORK_TYPE_UNKNOW = "01";
	/** 移动类型*/
	public static final String NETWORK_TYPE_WAP = "02";
	/** cmnet类型*/
	public static final String NETWORK_TYPE_NET = "03";
	/** wifi类型*/
	public static final String NETWORK_TYPE_WIFI = "04";
	
	/**
	 * TextUtils.isEmpty treats null and "" alike, so a null assignment reads as invalid instead of
	 * throwing.
	 */
	public static  boolean isImeiValid() {
		return !TextUtils.isEmpty(IMEI);
	}
	
    public static  boolean isImsiValid() {
    	return !TextUtils.isEmpty(IMSI);
    }
    
    /**
     * True only when both identifiers are non-empty.
     */
    public static  boolean isImsiAndImeiValid() {
    	return isImsiValid() && isImeiValid();
    }
}
