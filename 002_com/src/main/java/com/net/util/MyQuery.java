/*
 * Extends the fluent AQuery base with extra view helpers and asset readers, and each chainable
 * method acts on the currently selected view and returns this. child narrows that selection in
 * place, so later calls target the found child. Spinner values are resolved through string-array
 * resources cached per id. Assets can be read as a stream, a UTF-8 string or an XmlDom.
 */
package com.net.util;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.Spinner;

import com.androidquery.AbstractAQuery;
import com.androidquery.util.XmlDom;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class MyQuery extends AbstractAQuery<MyQuery> {
  public MyQuery(View view) {
    super(view);
  }

  public MyQuery(Context context) {
    super(context);
  }

  public MyQuery(Activity act) {
    super(act);
  }
  
  /**
   * The cast throws ClassCastException when the current view is not an ImageSwitcher.
   */
  public ImageSwitcher getImageSwitcher(){
	  return (ImageSwitcher)view;
  }
  
  /**
   * Checks only this view's own visibility, not its parents', and is false when no view is
   * selected.
   */
  public boolean isShown() {
    return view != null && view.getVisibility() == View.VISIBLE;
  }
 
 
  public MyQuery child(int id) {
    // Replaces the selection in place, so a missing id leaves view null and the null-checked
    // methods here then do nothing.
    if (view != null) view = view.findViewById(id);
    return this;
  }
  
  
  /**
   * Maps an array resource id to its entries, filled lazily for each instance.
   */
  private Map<Integer, String[]> spinnerValues = new HashMap<Integer, String[]>();
  /**
   * id is a string-array resource id, not a view id; for example, selected position 2 returns the
   * array's third entry. Gives an empty string when the view is not a Spinner or nothing is
   * selected.
   */
  public String getSpinnerValue(int id){
	  String value = "";
	  if (view instanceof Spinner){
		  Spinner spinner = (Spinner)view;
		  int index = spinner.getSelectedItemPosition();
		  if(index==AdapterView.INVALID_POSITION){
			  return value;
		  }
		  if(spinnerValues.containsKey(id)){
			  value = spinnerValues.get(id)[index];
		  }else{
			  String[] values = getContext().getResources().getStringArray(id);
			  spinnerValues.put(id, values);
			  value = values[index];
		  }
	  }
	  return value;
  }
  
  
  public MyQuery adapter(Adapter adapter) {
    if (view instanceof AdapterView) {
      AdapterView av = (AdapterView) view;
      av.setAdapter(adapter);
    }
    return this;
  }

  /**
   * Sets the text directly on a Button, then delegates to the base text method as well.
   */
  public MyQuery text(Spanned text) {
    if (view instanceof Button) {
      Button tv = (Button) view;
      tv.setText(text);
    }
    return super.text(text);
  }
  
  
  
    /*
   * 设置焦点对象
   */
  public MyQuery focusable(boolean focu){
	  if(view != null){
	  	view.setFocusable(focu);
	  }
	  return this;
  }
  
  public InputStream getStreamFromAssets(String name){
	  // Returns null when the asset cannot be opened, and the caller owns and closes the returned
	  // stream.
	  InputStream is = null;
	  try {
		is = getContext().getResources().getAssets().open(name);
	} catch (IOException e) {
		e.printStackTrace();
	}
	return is;
  }
  
  public String getFromAssets(String name){ //name指文件名
	    String content = "";
		try {
			InputStream in = getContext().getResources().getAssets().open(name);
			// Sizes the buffer from available() and fills it with one read call, and content stays
			// empty if opening or reading throws.
			int lenght = in.available(); //获取文件的字节个数
			 //创建byte数组 
			byte[] buffer = new byte[lenght];
			in.read(buffer); //将文件中的数据读到byte数组中
			in.close();
			content = EncodingUtils.getString(buffer, MyQuery.ENCODING);

		}catch(Exception e){
			e.printStackTrace();
		}
		return content;
	}
  public XmlDom getXmlDomFromAssets(String name){
	  // Null when the asset cannot be opened or parsed, and the stream is closed only after a
	  // successful parse.
	  XmlDom xml = null;
	  try {
		InputStream is = getContext().getResources().getAssets().open(name);
		xml = new XmlDom(is);
		is.close();
	} catch (Exception e) {
		e.printStackTrace();
	} 
	return xml;
}
  
  public static final String ENCODING = "UTF-8";
}
