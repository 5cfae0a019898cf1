/*
 * Builds a request URL from a base address plus parameters, each preceded by '&'. A static helper
 * percent-encodes characters that are reserved in query strings. append never inserts '?', so the
 * base must already contain it.
 */
package com.lorreno.journal;

public class QueryStringBuilder {
	
	private StringBuffer buffer;
	
	public QueryStringBuilder(String url) {
		       
        // initialize our query string
        buffer = new StringBuffer(url);

    }

    /**
     * Encodes one character at a time, for example "a b&c" becomes "a+b%26c". A space becomes '+'
     * while a literal '+' becomes %2B, so the two stay distinct. Other characters pass through
     * unchanged.
     */
    public final static String escapeHTML(String s) {
    	StringBuffer sb = new StringBuffer();
        int n = s.length();
        for (int i = 0; i < n; i++) {
          char c = s.charAt(i);
          switch (c) {
          case '>': sb.append("%3E"); break;
          case '<': sb.append("%3C"); break;
          case '&': sb.append("%26"); break;
          case '=': sb.append("%3D"); break;
          case '?': sb.append("%3F"); break;
          case ';': sb.append("%3B"); break;
          case '+': sb.append("%2B"); break;
          case ' ' : sb.append("+"); break;
          case ',': sb.append("%2C"); break;
          case '/': sb.append("%2F"); break;
          case '%': sb.append("%25"); break;
          case '#': sb.append("%23"); break;
          case '$': sb.append("%24"); break;
          case '~': sb.append("%7E"); break;
          case ':': sb.append("%3A"); break;
          default:  sb.append(c); break;
          }
        }
        return sb.toString();
   }
    
    /**
     * property should already be name=value with its value escaped, for example "u?action=x" plus
     * "userName=bob" gives "u?action=x&userName=bob".
     */
    public QueryStringBuilder append(String property) {

        // append the delimiter and the property
        buffer.append("&" + property);

        // return our builder for possible chaining
        return this;
    }
    
    public String toString() {
        return buffer.toString();
    }
}
