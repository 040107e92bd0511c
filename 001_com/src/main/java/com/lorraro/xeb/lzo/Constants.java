/*
 * LZO result codes: zero is success, and each negative value names one way decompression failed.
 */
package com.lorraro.xeb.lzo;

/**
 * LZO返回码
 */
public interface Constants {
	int LZO_E_OK = 0;
	int LZO_E_ERROR = -1;
	int LZO_E_INPUT_OVERRUN = -4;
	int LZO_E_OUTPUT_OVERRUN = -5;
	int LZO_E_LOOKBEHIND_OVERRUN = -6;
	int LZO_E_INPUT_NOT_CONSUMED = -8;
}
