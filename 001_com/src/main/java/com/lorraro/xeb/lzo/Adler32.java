/*
 * Computes an Adler-32 checksum incrementally: s1 sums the bytes and s2 sums the running s1
 * values, both reduced modulo BASE, and getValue packs the two into one number. reset starts a new
 * checksum, and update calls in any mix extend the current one.
 */
package com.lorraro.xeb.lzo;

public class Adler32 {
    
    /**
     * Largest prime below 65536, the Adler-32 modulus.
     */
    private static final int BASE = 65521; 
    /**
     * Caps how many bytes are summed between reductions, so s1 and s2 stay within int range.
     */
    private static final int NMAX = 2775; 

    private int s1 = 1;   
    private int s2 = 0;     
   
    public void reset() {
        s1 = 1;
        s2 = 0;
    }

    
    public long getValue() 
    {
        // s2 fills the high 16 bits and s1 the low ones; a fresh state gives 1, and after the
        // single byte 0x61 s1 = s2 = 98, giving 0x00620062.
        return (long) s2 << 16 | s1;    
    }
      public void update(int b)
      {
        // Only the low 8 bits of b are added, and both sums are reduced after every byte.
        s1 += b & 255;
        s2 += s1;
        s1 %= BASE;
        s2 %= BASE;
      }
      
      public void update(byte[] buf, int off, int len) 
      {
        //每累加至多NMAX个字节取模一次
        while (len > 0) 
        {
          int k = len < NMAX ? len : NMAX;
          len -= k;
          //每次展开处理16个字节
          while (k >= 16) 
          {
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              s1 += buf[off++] & 0xFF;
              s2 += s1;
              k -= 16;
          }
          if (k != 0) {
              do {
                  s1 += buf[off++] & 0xFF;
                  s2 += s1;
              } while (--k > 0);
          }
          s1 %= BASE;
          s2 %= BASE;
        }
      }
      
    public void update(byte[] buf) {
        update(buf, 0 , buf.length);
    }

}
