/*
 * Source of file bytes for the parser: a path, its size, and reads of byte ranges at absolute file
 * positions.
 */
package com.lorraro.xeb.parser;

public interface IXebFileInputStream{
	public void setInput(String path); 
	public long size();
	public void buildInputStream() throws Exception;
	public int readByte(byte buf[], int offset, int length, int buf_offset) throws Exception;
	public int readByte(byte buf[], int offset, int length)throws Exception;
	public void close() throws Exception;
}
