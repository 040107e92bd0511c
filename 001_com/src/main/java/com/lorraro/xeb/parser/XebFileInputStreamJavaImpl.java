/*
 * Emulates random access over a sequential FileInputStream. index tracks the current file
 * position: a read ahead of it skips forward, and a read behind it reopens the file and skips from
 * the start. buildInputStream must run before any read.
 */
package com.lorraro.xeb.parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class XebFileInputStreamJavaImpl implements IXebFileInputStream {
  private InputStream is = null;
  private String path = null;
  private long fileSize = 0;  
  private long index = 0;  
  
  public void setInput(String path){
  	this.path = path;
  }
  
  public long size(){
  	return this.fileSize;
  }
  
  public void buildInputStream() throws Exception{  	
  	if(is != null){
  		// FileInputStream never supports mark, so for streams opened here the file is closed and
  		// reopened.
  		if(is.markSupported()){
  			is.reset();
    	  is.mark((int)this.fileSize);
    	  return;   	  
  		}
  		else{
  			is.close();
  			is = null;
  		}
    } 
  	File f = new File(this.path);
  	is = new FileInputStream(f);    	
  	this.fileSize = f.length();
  	index = 0;
  }  
  
  private void skip(long skipcount)throws IOException{  	
  	is.skip(skipcount);
  }  
  
  /**
   * The last parameter is the offset into buffer and shadows the field; position is the absolute
   * file offset. Returns 0 without reading when buffer is shorter than count.
   */
  public int readByte(byte [] buffer,int position,int count,int index) throws Exception{
  	if(buffer.length < count) return 0;
  	int readcount = 0;
  	if(this.index > position){  		
  		this.buildInputStream();
  		this.skip(position);
  		readcount = this.is.read(buffer,index, count);
  		this.index = position + count;
  	}
  	else if(this.index == position){
  		readcount = this.is.read(buffer,index, count);
  		this.index = this.index + count;
  	}
  	else{
  		this.skip(position - this.index);
  		readcount = this.is.read(buffer,index, count);
  		this.index = position + count;
  	} 
  	return readcount;
  }
  
  public int readByte(byte [] buffer,int position,int count) throws Exception{
  	return this.readByte(buffer,position,count,0);
  }
  
  public void close() throws Exception{
  	if(is == null) return;
  	is.close();
  	is = null;
  }
}
