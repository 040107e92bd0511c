/*
 * Decompresses an LZO1X byte stream into a caller-supplied buffer. decompress reads a token byte,
 * then either copies a literal run from the input or copies a match from earlier output, and
 * repeats until the stop marker or an error. It returns a status code from Constants.
 */
package com.lorraro.xeb.lzo;

public final class Lzo1xDecompressor
implements Constants
{
  private static final int toUnsigned(byte b)
  {
    return b & 0xFF;
  }
  
  public final int decompress(byte[] in, int inOffset, int inLength, byte[] out, int outOffset, Int outLength)
  {
    // Limits are the array ends; inLength is checked against the bytes consumed only once the stop
    // marker is reached.
    int ip = inOffset;
    int op = outOffset;
    int ipEnd = in.length;
    int opEnd = out.length;
    if (ip < 0 || op < 0 || ip >= ipEnd) {
      outLength.setValue(0);
      return LZO_E_INPUT_OVERRUN;
    }
    
    // A first byte above 17 starts with a literal run of t - 17 bytes; 22 copies 5, and since 5 is
    // not below 4 the next byte must be a match token of at least 16.
    int t = toUnsigned(in[ip++]);
    boolean matchNext = false;
    if (t > 17) 
    {
      t -= 17;
      matchNext = t < 4;
      if (opEnd - op < t) {
        outLength.setValue(0);
        return LZO_E_OUTPUT_OVERRUN;
      }
      if (ipEnd - ip < t + 1) {
        outLength.setValue(0);
        return LZO_E_INPUT_OVERRUN;
      }
      do
      {
        out[op++] = in[ip++];
      } while (--t > 0);
      t = toUnsigned(in[ip++]);
      if (t < 16 && !matchNext) {
        return LZO_E_ERROR;
      }
    }
    for (;;)
    {
      nextToken:
      {
        int len;
        stop:
        {
          if (t < 16 && !matchNext)
          {
            if (t == 0)
            {
              // Each zero byte adds 255, then the next byte plus 15 and the base 3, so bytes 00 05
              // give 278 literals; a nonzero t gives t + 3.
              while (ip < ipEnd && in[ip] == 0)
              {
                t += 255;
                ip++;
              }
              if (ip >= ipEnd) {
                len = LZO_E_INPUT_OVERRUN;
                break stop;
              }
              t += 15 + toUnsigned(in[ip++]);
            }
            t += 3;
            // t < 0 catches a count wrapped past Integer.MAX_VALUE by many zero bytes.
            if (t < 0 || opEnd - op < t) {
              len = LZO_E_OUTPUT_OVERRUN;
              break stop;
            }
            if (ipEnd - ip < t + 1) {
              len = LZO_E_INPUT_OVERRUN;
              break stop;
            }
            do
            {
              out[op++] = in[ip++];
            } while (--t > 0);
            t = toUnsigned(in[ip++]);
            if (t < 16)
            {
              if (ip >= ipEnd) {
                len = LZO_E_INPUT_OVERRUN;
                break stop;
              }
              // A token below 16 right after literals is a 3-byte match 2049 + (t >> 2) + (next
              // byte << 2) back from op.
              int m_pos = op - 2049 - (t >> 2) - (toUnsigned(in[ip++]) << 2);
              if (m_pos < outOffset) {
                len = LZO_E_LOOKBEHIND_OVERRUN;
                break stop;
              }
              if (opEnd - op < 3) {
                len = LZO_E_OUTPUT_OVERRUN;
                break stop;
              }
              int i = 3;
              do
              {
                out[op++] = out[m_pos++];
              } while (--i > 0);
              t = in[ip - 2] & 0x3;
              if (t == 0) {
                break nextToken;
              }
              if (opEnd - op < t) {
                len = LZO_E_OUTPUT_OVERRUN;
                break stop;
              }
              if (ipEnd - ip < t + 1) {
                len = LZO_E_INPUT_OVERRUN;
                break stop;
              }
              do
              {
                out[op++] = in[ip++];
              } while (--t > 0);
              t = toUnsigned(in[ip++]);
            }
          }
          for (;;)
          {
            int m_pos;
            // Length is (t >> 5) + 1 after the +2 below, so 64 copies 3 bytes and 255 copies 8;
            // distance is 1 + ((t >> 2) & 7) + (next byte << 3).
            if (t >= 64)
            {
              if (ip >= ipEnd) {
                len = LZO_E_INPUT_OVERRUN;
                break;
              }
              m_pos = op - 1 - (t >> 2 & 0x7) - (toUnsigned(in[ip++]) << 3);
              len = (t >> 5) - 1;
            }
            else if (t >= 32)
            {
              len = t & 31;
              if (len == 0)
              {
                while (ip < ipEnd && in[ip] == 0)
                {
                  len += 255;
                  ip++;
                }
                if (ip >= ipEnd) {
                  len = LZO_E_INPUT_OVERRUN;
                  break;
                }
                len += 31 + toUnsigned(in[ip++]);
              }
              if (ipEnd - ip < 2) {
                len = LZO_E_INPUT_OVERRUN;
                break;
              }
              m_pos = op - 1 - (toUnsigned(in[ip++]) >> 2) - (toUnsigned(in[ip++]) << 6);
            }
            else if (t >= 16)
            {
              // (t & 8) << 11 is 0 or 16384, and a further 16384 is subtracted below, so these
              // distances start at 16384.
              m_pos = op - ((t & 0x8) << 11);
              len = t & 7;
              if (len == 0)
              {
                while (ip < ipEnd && in[ip] == 0)
                {
                  len += 255;
                  ip++;
                }
                if (ip >= ipEnd) {
                  len = LZO_E_INPUT_OVERRUN;
                  break;
                }
                len += 7 + toUnsigned(in[ip++]);
              }
              if (ipEnd - ip < 2) {
                len = LZO_E_INPUT_OVERRUN;
                break;
              }
              m_pos -= (toUnsigned(in[ip++]) >> 2) + (toUnsigned(in[ip++]) << 6);
              //流结束标记
              if (m_pos == op) {
                // Only t = 17 followed by two zero bytes lands here with len 1, the one
                // combination the result checks accept as LZO_E_OK.
                break;
              }
              m_pos -= 16384;
            }
            else
            {
              if (ip >= ipEnd) {
                len = LZO_E_INPUT_OVERRUN;
                break;
              }
              // Otherwise this is a 2-byte match at distance 1 + (t >> 2) + (next byte << 2).
              m_pos = op - 1 - (t >> 2) - (toUnsigned(in[ip++]) << 2);
              len = 0;
            }
            // Matches copy from out, so the source may not precede outOffset; copying byte by byte
            // lets an overlapping source repeat short patterns.
            if (m_pos < outOffset) {
              len = LZO_E_LOOKBEHIND_OVERRUN;
              break;
            }
            len += 2;
            if (len < 0 || opEnd - op < len) {
              len = LZO_E_OUTPUT_OVERRUN;
              break;
            }
            do
            {
              out[op++] = out[m_pos++];
            } while (--len > 0);
            // in[ip - 2] is the token after one offset byte and the first offset byte after two;
            // its low bits give 0 to 3 trailing literals, and 0 means a fresh token follows.
            t = in[ip - 2] & 0x3;
            if (t == 0) {
              break nextToken;
            }
            if (opEnd - op < t) {
              len = LZO_E_OUTPUT_OVERRUN;
              break;
            }
            if (ipEnd - ip < t + 1) {
              len = LZO_E_INPUT_OVERRUN;
              break;
            }
            do
            {
              out[op++] = in[ip++];
            } while (--t > 0);
            t = toUnsigned(in[ip++]);
          }
        }
        // outLength reports the bytes written so far; success needs exactly inLength bytes
        // consumed.
        int saveLen = ip - inOffset;
        outLength.setValue(op - outOffset);
        if (len < 0) {
          return len;
        }
        if (saveLen < inLength) {
          return LZO_E_INPUT_NOT_CONSUMED;
        }
        if (saveLen > inLength) {
          return LZO_E_INPUT_OVERRUN;
        }
        if (len != 1) {
          return LZO_E_ERROR;
        }
        return LZO_E_OK;
      }
      if (ip >= ipEnd) {
        outLength.setValue(op - outOffset);
        return LZO_E_INPUT_OVERRUN;
      }
      matchNext = false;
      t = toUnsigned(in[ip++]);
    }
  }
}
