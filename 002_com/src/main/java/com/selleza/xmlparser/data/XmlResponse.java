/*
 * Holds one parsed response: an int result code that callers compare against the constants below,
 * a display text, an interval, a set of user-profile strings and an optional list of
 * XmlResponseItem children. No setter validates or converts its value. The child list starts null
 * and addElement creates it on first use, so getElements stays null until an element is added or a
 * list is supplied.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Response data object. Passes TYPE_RESPONSE to XmlObject, where XmlResponseItem passes
 * TYPE_RESPONSEITEM, XmlSong TYPE_SONG and XmlRsp TYPE_RSP, so each class keeps its own number.
 */
public class XmlResponse extends XmlObject {
	/**
	 * The codes fall into groups: 0 and 1 are general, the 100s are for unsubscribing, the 110s
	 * for subscribing and the 200s for auto-renewal. The two negative codes, -101 and -111, are
	 * the unsubscribe and subscribe failures, so their sign separates them from the positive codes
	 * in the same groups.
	 */
	public static final int RESPONSE_SUCCESS=0;// 成功
	public static final int RESPONSE_FAILURE=1;// 失败

	public static final int RESPONSE_UNSUB_SUCCESS=100;// 退定成功
	public static final int RESPONSE_UNSUB_EXIST=101;
	public static final int RESPONSE_UNSUB_NOSUB=102;// 尚未订阅
	public static final int RESPONSE_UNSUB_FAILURE=-101;// 退订失败
	
	public static final int RESPONSE_SUB_SUCCESS=110;// 成功
	public static final int RESPONSE_SUB_EXIST=111;// 该产品已经订购
	public static final int RESPONSE_SUB_FAILURE=-111;
	
	public static final int RESPONSE_SUB_CONTINUE_SUCCESS=200;// 取消自动续订成功
	public static final int RESPONSE_SUB_CONTINUE_FAIL=201;// 未订阅或已经取消

	//----------------------------------------------------------------------------
	private int response_code=0;
	private String show_info=null;
	/**
	 * The default is 0, and no unit is fixed here; the value is stored exactly as it is set.
	 */
	private long interval=0;
	private String phoneNumber=null;
	private String uid=null;                       //用户标识

	//=====================监测参数===========================================
	private String userMobile=null;  //用户手机号
	private String ucId=null;  //用户唯一标识
	private String userName=null;  //用户名
	private String toneOpen=null;  //铃音状态
	private String memberLevel=null;  //会员等级
	private String userProvince=null;  //用户省份

    private String down_url = null;
    private String bid = null;
	//----------------------------------------------------------------------------
	private List<XmlResponseItem> elements=null;
	/**
	 * As a primitive it defaults to false, not null.
	 */
	private boolean inFreeTime;
	//----------------------------------------------------------------------------
	public XmlResponse(){
		super(TYPE_RESPONSE);
	}
	//---------------------------------------------------------------------------
	public XmlResponse(int response_code, String show_info, long interval, List<XmlResponseItem> elements) {
		// this() must come first so the XmlObject type TYPE_RESPONSE is set. The list is stored as given,
		// not copied, so later addElement calls also grow the caller's list.
		this();
		this.response_code = response_code;
		this.show_info = show_info;
		this.interval = interval;
		this.elements = elements;
	}
	//---------------------------------------------------------------------------
	public int getResponse_code() {
		return response_code;
	}
	//---------------------------------------------------------------------------
	public void setResponse_code(int response_code) {
		this.response_code = response_code;
	}
	//---------------------------------------------------------------------------
	public String getShow_info() {
		return show_info;
	}
	//---------------------------------------------------------------------------
	public void setShow_info(String show_info) {
		this.show_info = show_info;
	}
	//---------------------------------------------------------------------------
	public String getUid() {
		return uid;
	}
	//---------------------------------------------------------------------------
	public void setUid(String uid) {
		this.uid = uid;
	}
	//---------------------------------------------------------------------------
	public long getInterval() {
		return interval;
	}
	//---------------------------------------------------------------------------
	public void setInterval(long interval) {
		this.interval = interval;
	}
	//---------------------------------------------------------------------------
	public String getPhoneNumber() {
		return phoneNumber;
	}
	//---------------------------------------------------------------------------
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	//---------------------------------------------------------------------------
	public List<XmlResponseItem> getElements() {
		// Returns the stored list itself, not a copy, so changes made through it are seen by this
		// object; it may be null.
		return elements;
	}
	//------------------------------------------------------------------------------
	public void setElements(List<XmlResponseItem> elements) {
		// Stores the reference as given. Passing null makes the next addElement start a new empty
		// list.
		this.elements = elements;
	}
	//------------------------------------------------------------------------------
	public void addElement(XmlResponseItem element){
		// The list is created lazily. For example, on a new XmlResponse the first addElement(a)
		// creates an ArrayList of size 1, and a second call appends to give size 2. If a list came
		// in through the constructor or setElements, the element is added to that caller-owned
		// list instead.
		if(elements==null){
			elements = new ArrayList<XmlResponseItem>();
		}
		elements.add(element);
	}
	public boolean isInFreeTime() {
		return inFreeTime;
	}
	public void setInFreeTime(boolean inFreeTime) {
		this.inFreeTime = inFreeTime;
	}

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUcId() {
		return ucId;
	}

	public void setUcId(String ucId) {
		this.ucId = ucId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToneOpen() {
		return toneOpen;
	}

	public void setToneOpen(String toneOpen) {
		this.toneOpen = toneOpen;
	}

	public String getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

	public String getUserProvince() {
		return userProvince;
	}

	public void setUserProvince(String userProvince) {
		this.userProvince = userProvince;
	}

    /**
     * The accessor names use DownUrl while the field is down_url; a lookup by field name must use
     * the underscore form.
     */
    public String getDownUrl() {
        return down_url;
    }

    public void setDownUrl(String down_url) {
        this.down_url = down_url;
    }
}
