/*
 * Holds one song as six text values plus an optional list of child objects. The list starts null
 * and addElement creates it on first use.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Song entry. Passes TYPE_SONG to XmlObject. Child elements may be any XmlObject subclass.
 */
public class XmlSong extends XmlObject{
	private String songid;
	private String song_name;
	private String singer;
	private String song_preview_url;
	private String memlevel;
	private String songImageUrl;
	/**
	 * The type is XmlObject, not XmlSong, so the list can hold a mix of any subclasses; readers
	 * must check each element's type.
	 */
	private List<XmlObject>elements=null;
	public XmlSong() {
		super(TYPE_SONG);
	}
	/**
	 * This constructor leaves elements null.
	 */
	public XmlSong(String songid,String song_name,String singer,String song_preview_url,String memlevel,String songImageUrl){
		this();
		this.songid=songid;
		this.song_name=song_name;
		this.singer=singer;
		this.song_preview_url=song_preview_url;
		this.memlevel=memlevel;
		this.songImageUrl=songImageUrl;
	}
	public String getSongid() {
		return songid;
	}
	public void setSongid(String songid) {
		this.songid = songid;
	}
	public String getSong_name() {
		return song_name;
	}
	public void setSong_name(String song_name) {
		this.song_name = song_name;
	}
	public String getSinger() {
		return singer;
	}
	public void setSinger(String singer) {
		this.singer = singer;
	}
	public String getSong_preview_url() {
		return song_preview_url;
	}
	public void setSong_preview_url(String song_preview_url) {
		this.song_preview_url = song_preview_url;
	}
	public String getMemlevel() {
		return memlevel;
	}
	public void setMemlevel(String memlevel) {
		this.memlevel = memlevel;
	}
	public String getSongImageUrl() {
		return songImageUrl;
	}
	public void setSongImageUrl(String songImageUrl) {
		this.songImageUrl = songImageUrl;
	}
	public List<XmlObject> getElements() {
		return elements;
	}
	public void setElements(List<XmlObject> elements) {
		this.elements = elements;
	}
	
	/**
	 * For example, on a new song the first call creates an ArrayList and adds the element, giving
	 * size 1. Later calls append, or add to whatever list setElements stored.
	 */
	public void addElement(XmlObject element){
		if(elements==null){
			elements=new ArrayList<XmlObject>();
		}
		elements.add(element);
	}
}
