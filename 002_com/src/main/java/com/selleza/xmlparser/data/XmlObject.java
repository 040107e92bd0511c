/*
 * Base of every node type in this package; it stores an int type code and optional element text.
 * Each subclass here passes its own TYPE_ constant to this constructor, so getType lets callers
 * branch on the kind of node without instanceof.
 */
package com.selleza.xmlparser.data;

public class XmlObject {
	public static final int TYPE_BLOCK = 1;
	public static final int TYPE_BUTTON = 2;
	public static final int TYPE_IMAGE = 3;
	public static final int TYPE_ITEM = 4;
	public static final int TYPE_OBJECT = 5;
	public static final int TYPE_PAGE = 6;
	public static final int TYPE_RATIO = 7;
	public static final int TYPE_RESPONSE = 8;
	public static final int TYPE_RESPONSEITEM = 9;
	public static final int TYPE_TEXT = 10;
	public static final int TYPE_OPFBLOCK = 11;
	public static final int TYPE_CLASS = 12;
	public static final int TYPE_ORDER = 13;
	public static final int TYPE_RECOMMEND = 14;
	public static final int TYPE_CANAL = 15;
	public static final int TYPE_ENTITY = 16;
	public static final int TYPE_CONTENT_LIST = 17;
	public static final int TYPE_CLIST = 18;
	public static final int TYPE_FIMG = 19;
	public static final int TYPE_SONG = 20;
	public static final int TYPE_CONTENT = 21;
	public static final int TYPE_RSP = 22;
	public static final int TYPE_POPULARIZE_WORD = 23;
	
	protected int type;
	protected String elementText;
	
	public XmlObject(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * setType can overwrite the code chosen by the subclass constructor, and after that getType no
	 * longer has to match the concrete class.
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	public String getElementText(){
		return elementText;
	}
	
	public void setElementText(String elementText){
		this.elementText = elementText;
	}

    /**
     * The class name and hashCode are joined with no separator. For example, an XmlPage with hash
     * 42 prints com.selleza.xmlparser.data.XmlPage42@ [type = 6].
     */
    public String toString() {
        return (new StringBuilder(String.valueOf(getClass().getName()))).append(hashCode()).append("@ [").append("type = ").append(type).append("]").toString();
    }
	
}
