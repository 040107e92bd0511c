/*
 * Holds one entry of a response as plain mutable fields. Most strings start as an empty string
 * rather than null, the numbers start at 0 except fileSize, and the last three strings start as
 * null. Nothing is validated: each setter stores its argument as given.
 */
package com.selleza.xmlparser.data;

/**
 * One item of a response. Passes TYPE_RESPONSEITEM to XmlObject.
 */
public class XmlResponseItem extends XmlObject{
    /**
     * These are the values updateType is meant to take. Its default of 0 equals
     * UPDATE_TYPE_OPTIONAL, so an item whose type is never set counts as optional.
     */
    public static final int UPDATE_TYPE_OPTIONAL=0;// 非強制更新
    public static final int UPDATE_TYPE_COMPULSORILY=1;// 強制更新

    /**
     * Until they are set, these getters return an empty string, not null, so callers can call
     * String methods on them directly. The setters still accept null, which removes that guarantee
     * for the field that was set.
     */
    private String msgId="";
    private String productId="";
    private String productName="";
    private String paperTitle="";
    private String pubTime="";
    private String paperUrl="";
    private String title="";

    /**
     * A new item reports a size of 1, not 0, until setFileSize is called.
     */
    private long fileSize=1;

    private int skinId =0;
    private int updateType=0;

    /**
     * These three have no initializer, so as ints they start at 0.
     */
    private int pt;
    private int repeat;
    private int point;

    /**
     * This field is public, so code can write it directly without setInfo; getInfo returns
     * whatever was last stored by either route.
     */
    public String info="";
    private String downloadUrl="";
    /**
     * Unlike the strings above, these three start as null, so callers must null-check them.
     */
    private String vType;
    private String classificationId;
    private String classificationName;

    public XmlResponseItem(){
        super(TYPE_RESPONSEITEM);
    }

    /**
     * Only the six arguments are stored; title, info and downloadUrl keep their empty-string
     * defaults, and any null argument replaces the matching default.
     */
    public XmlResponseItem(String msgId, String productId,
                           String productName, String paperTitle, String pubTime, String paperUrl) {
        this();
        this.msgId = msgId;
        this.productId = productId;
        this.productName = productName;
        this.paperTitle = paperTitle;
        this.pubTime = pubTime;
        this.paperUrl = paperUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    //------------------------------------------------------------------------------
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    //------------------------------------------------------------------------------
    public String getProductId() {
        return productId;
    }

    //------------------------------------------------------------------------------
    public void setProductId(String productId) {
        this.productId = productId;
    }

    //------------------------------------------------------------------------------
    public String getProductName() {
        return productName;
    }

    //------------------------------------------------------------------------------
    public void setProductName(String productName) {
        this.productName = productName;
    }

    //------------------------------------------------------------------------------
    public String getPaperTitle() {
        return paperTitle;
    }

    //------------------------------------------------------------------------------
    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    //------------------------------------------------------------------------------
    public String getPubTime() {
        return pubTime;
    }

    //------------------------------------------------------------------------------
    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    //------------------------------------------------------------------------------
    public String getPaperUrl() {
        return paperUrl;
    }

    //------------------------------------------------------------------------------
    public void setPaperUrl(String paperUrl) {
        this.paperUrl = paperUrl;
    }

    //------------------------------------------------------------------------------
    public String getTitle() {
        return title;
    }

    //------------------------------------------------------------------------------
    public void setTitle(String title) {
        this.title = title;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }


    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getSkinId() {
        return skinId;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * The getter and setter are spelled with a lowercase v after get and set, which matters to any
     * code that finds accessors by name.
     */
    public String getvType() {
        return vType;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

}
