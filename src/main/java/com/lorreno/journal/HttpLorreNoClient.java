/*
 * A client for a remote servlet: each public operation builds a request address from a base
 * address plus escaped query parameters, sends it, and returns the reply body as text.
 * authenticate sends its address with an HTTP GET through callServerWithGet. completeWorkout and
 * getWorkouts send theirs with an HTTP POST through callServer, whose body carries three fixed
 * form pairs. Both helpers append the reply line by line to a StringBuffer owned by the caller.
 * The public methods catch any Exception, print it, and still return whatever text was gathered.
 * Every step is followed by a Monitor call that names the enclosing method signature and a label;
 * no result of those calls is used.
 */
package com.lorreno.journal;

import dynCG.Monitor;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds no fields, so calls share no state: each request creates its own StringBuffer and HTTP
 * client, and one instance can serve any number of calls in any order.
 */
public class HttpLorreNoClient {
	
	/**
	 * Does no work beyond the Monitor calls, but declares Exception, so any code that constructs
	 * this client must catch or declare it.
	 */
	public HttpLorreNoClient() throws Exception {
		Monitor.enter("<com.lorreno.journal.HttpLorreNoClient: void <init>()>");
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void <init>()>", "1152281446: returnInto after calling <java.lang.Object: void <init>()>", null);
	}
	
	/**
	 * Sends a POST to url with a form-encoded body and appends each line of the reply, followed by
	 * the platform line separator, to sb. On any failure it closes the reader if one was opened
	 * and rethrows the same Throwable, leaving in sb the lines already appended.
	 */
	private void callServer(StringBuffer sb, String url) throws Exception {
		
		Monitor.enter("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>");
		
		// Declared outside the try so that both the catch block and the code after the try can
		// close it; it stays null until the reader exists, and the catch block tests exactly that.
		BufferedReader br = null;
		
		try {
			// A new client is built per call, and its connection manager is shut down only at the
			// end of the try block, after a reply has been read in full.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1112763814: returnInto after calling <org.apache.http.impl.client.DefaultHttpClient: void <init>()>", null);
			HttpPost httpPost = new HttpPost();

			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1557955737: returnInto after calling <org.apache.http.client.methods.HttpPost: void <init>()>", null);
			// The URI constructor throws URISyntaxException on characters it rejects, for example
			// a space left in a parameter value, so the escaped values must already form a valid
			// address; the error reaches the catch block with br still null.
			httpPost.setURI(new URI(url));
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1943524982: returnInto after calling <java.net.URI: void <init>(java.lang.String)>", null);
			
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "807661911: returnInto after calling <org.apache.http.client.methods.HttpRequestBase: void setURI(java.net.URI)>", null);
			// header-like pairs are sent as form parameters in the request body
			ArrayList<NameValuePair> out = new ArrayList<NameValuePair>() ;  
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1377024135: returnInto after calling <java.util.ArrayList: void <init>()>", null);
			// The three pairs are added in a fixed order, and the entity writes them in that order
			// as name=value joined by '&', with reserved characters percent-encoded; for example a
			// '/' in a value is sent as %2F, while en-US stays unchanged.
			NameValuePair nv = new BasicNameValuePair("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.1");
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1866476009: returnInto after calling <org.apache.http.message.BasicNameValuePair: void <init>(java.lang.String,java.lang.String)>", null);
			out.add(nv);
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1793273840: returnInto after calling <java.util.AbstractList: boolean add(java.lang.Object)>", null);
			nv = new BasicNameValuePair("Content-Type", " application/x-www-form-urlencoded");
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1925038057: returnInto after calling <org.apache.http.message.BasicNameValuePair: void <init>(java.lang.String,java.lang.String)>", null);
			out.add(nv);
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "2142582414: returnInto after calling <java.util.AbstractList: boolean add(java.lang.Object)>", null);
			nv = new BasicNameValuePair("Content-Language", "en-US");
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "450483646: returnInto after calling <org.apache.http.message.BasicNameValuePair: void <init>(java.lang.String,java.lang.String)>", null);
			out.add(nv);
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "271230460: returnInto after calling <java.util.AbstractList: boolean add(java.lang.Object)>", null);
			// The entity encodes the list with the library's default charset and sets the
			// request's real Content-Type header as form-urlencoded; the pair named Content-Type
			// above is only a body field.
			UrlEncodedFormEntity uefe =  new UrlEncodedFormEntity(out);
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1655182419: returnInto after calling <org.apache.http.client.entity.UrlEncodedFormEntity: void <init>(java.util.List)>", null);
			
			// The entity must be attached before execute, since execute sends the request as it
			// stands at that moment.
			httpPost.setEntity(uefe);
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "250337667: returnInto after calling <org.apache.http.client.methods.HttpEntityEnclosingRequestBase: void setEntity(org.apache.http.HttpEntity)>", null);
			// The status code is never checked, so the body of any reply is read, including an
			// error page; a 500 reply with an HTML body is appended to sb just like a normal one.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1487391298: returnInto after calling <org.apache.http.impl.client.AbstractHttpClient: org.apache.http.HttpResponse execute(org.apache.http.client.methods.HttpUriRequest)>", null);

			
            // A reply with no body can give a null entity, and then getContent throws
            // NullPointerException, which goes to the catch block with br still null.
            HttpEntity entity = httpResponse.getEntity();
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "527331152: returnInto after calling <org.apache.http.HttpResponse: org.apache.http.HttpEntity getEntity()>", null);
            InputStream is = entity.getContent();
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "2037183157: returnInto after calling <org.apache.http.entity.StringEntity: java.io.InputStream getContent()>", null);
            // No charset is given, so the bytes are decoded with the JVM's default charset, not
            // with any charset named in the reply headers.
            InputStreamReader isr = new InputStreamReader(is);
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "378081024: returnInto after calling <java.io.InputStreamReader: void <init>(java.io.InputStream)>", null);
            br = new BufferedReader(isr);
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1762031582: returnInto after calling <java.io.BufferedReader: void <init>(java.io.Reader)>", null);
            Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "344633656: returnInto in finally block for java.lang.Throwable", null);
            // The separator differs by platform, for example "\n" on Unix-like systems and "\r\n"
            // on Windows, so the text returned for the same reply can differ between machines.
            String lineSeparator = System.getProperty("line.separator");
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1123207912: returnInto after calling <java.lang.System: java.lang.String getProperty(java.lang.String)>", null);
            String nextLine = null;
            // readLine strips each terminator, whether \n, \r or \r\n, and the loop appends the
            // platform separator after each line; on Unix the body "a\r\nb" becomes "a\nb\n", a
            // separator is added even after a last line without one, and an empty body appends
            // nothing.
            while ((nextLine = br.readLine()) != null) {
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1633583079: returnInto after calling <java.io.BufferedReader: java.lang.String readLine()>", null);
                    // Each line goes into the caller's buffer as soon as it is read, so if a later
                    // readLine fails, the lines before it stay in sb and the caller returns them.
                    sb.append(String.valueOf(nextLine) + lineSeparator);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1452764043: returnInto after calling <java.lang.String: java.lang.String valueOf(java.lang.Object)>", null);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1527084496: returnInto after calling <java.lang.StringBuilder: void <init>(java.lang.String)>", null);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1660295258: returnInto after calling <java.lang.StringBuilder: java.lang.StringBuilder append(java.lang.String)>", null);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1148140115: returnInto after calling <java.lang.StringBuilder: java.lang.String toString()>", null);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "509161202: returnInto after calling <java.lang.StringBuffer: java.lang.StringBuffer append(java.lang.String)>", null);
                    Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "2097711123: returnInto in finally block for java.lang.Throwable", null);
            }
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1633583079: returnInto after calling <java.io.BufferedReader: java.lang.String readLine()>", null);
            // Closing the BufferedReader also closes the InputStreamReader and the entity's
            // content stream beneath it.
            br.close();
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1077739292: returnInto after calling <java.io.BufferedReader: void close()>", null);
            // Reached only when every step above succeeded; on the failure path the catch block
            // closes the reader but does not call shutdown.
            httpClient.getConnectionManager().shutdown();
            
		} catch (Throwable t) {
			// A null reader means the failure came before the reply stream was wrapped, for
			// instance from a malformed address, a network error in execute or a null entity, so
			// there is nothing to close.
			if (br == null) {
				Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1648992397: returnInto in catch block for java.lang.Throwable", null);
			} else {
				Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "56960427: returnInto in catch block for java.lang.Throwable", null);
                try {
                        // An IOException from this close is printed and dropped, so it never
                        // replaces the original throwable rethrown below.
                        br.close();
                        Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "888005223: returnInto after calling <java.io.BufferedReader: void close()>", null);
                } catch (IOException ioe) {
                        Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "746247411: returnInto in catch block for java.io.IOException", null);
                        ioe.printStackTrace();
                        Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1371989877: returnInto after calling <java.lang.Throwable: void printStackTrace()>", null);
                }
			}
			Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1842482889: returnInto in finally block for java.io.IOException", null);
			// Rethrowing t is allowed with a throws Exception clause because t is never reassigned
			// and the try block can throw only Exception types and unchecked ones; an Error thrown
			// here also passes through the public methods, which catch only Exception.
			throw t;
		}
		// Reached only when the try block finished normally, so the reader was created and has
		// already been closed once.
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "482805927: returnInto in finally block for java.lang.Throwable", null);
		if (br != null) {
                try {
                        // Closing a BufferedReader that is already closed returns without effect,
                        // so on this path the call changes nothing.
                        br.close();
                        Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "190091089: returnInto after calling <java.io.BufferedReader: void close()>", null);
                } catch (IOException ioe) {
                        Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "658736976: returnInto in catch block for java.io.IOException", null);
                        ioe.printStackTrace();
                        Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1821205386: returnInto after calling <java.lang.Throwable: void printStackTrace()>", null);
                        // Returns right after printing the IOException; it is the method's last
                        // statement either way, so the outcome is the same as falling through.
                        return;
                }
                Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", "1213485528: returnInto in finally block for java.io.IOException", null);
        }
	
	}
	
	/**
	 * Same flow as callServer, but it sends an HTTP GET with no body, so only the parameters in
	 * url reach the server, and no form pairs are added.
	 */
	private void callServerWithGet(StringBuffer sb, String url) throws Exception {
		
		Monitor.enter("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>");
		
		BufferedReader br = null;
		
		try {
			// As in callServer, one client per call, shut down only at the end of a read that
			// completed without error.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "2043169223: returnInto after calling <org.apache.http.impl.client.DefaultHttpClient: void <init>()>", null);
			HttpGet httpget = new HttpGet();
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1744645655: returnInto after calling <org.apache.http.client.methods.HttpGet: void <init>()>", null);
			// A malformed url fails here with URISyntaxException before any request is sent, and
			// the catch block rethrows it with br still null.
			httpget.setURI(new URI(url));
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1587485260: returnInto after calling <java.net.URI: void <init>(java.lang.String)>", null);
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1165725635: returnInto after calling <org.apache.http.client.methods.HttpRequestBase: void setURI(java.net.URI)>", null);
			
			// The status code is not checked here either; the body of any reply, error pages
			// included, is read into sb.
			HttpResponse httpResponse = httpClient.execute(httpget);
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "298487665: returnInto after calling <org.apache.http.impl.client.AbstractHttpClient: org.apache.http.HttpResponse execute(org.apache.http.client.methods.HttpUriRequest)>", null);

			
            // A reply without a body may give a null entity, and getContent then fails with
            // NullPointerException, handled like any other failure.
            HttpEntity entity = httpResponse.getEntity();
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "130574494: returnInto after calling <org.apache.http.HttpResponse: org.apache.http.HttpEntity getEntity()>", null);
            InputStream is = entity.getContent();
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "2018683696: returnInto after calling <org.apache.http.entity.StringEntity: java.io.InputStream getContent()>", null);
            // Decodes with the JVM default charset, so non-ASCII text is read the same way as in
            // callServer, whatever the reply declares.
            InputStreamReader isr = new InputStreamReader(is);
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "96423419: returnInto after calling <java.io.InputStreamReader: void <init>(java.io.InputStream)>", null);
            br = new BufferedReader(isr);
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1696962359: returnInto after calling <java.io.BufferedReader: void <init>(java.io.Reader)>", null);
            Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1875825244: returnInto in finally block for java.lang.Throwable", null);
            String lineSeparator = System.getProperty("line.separator");
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1627979043: returnInto after calling <java.lang.System: java.lang.String getProperty(java.lang.String)>", null);
            String nextLine = null;
            // Each line has its terminator removed and the platform separator added back, so "ok"
            // arriving without a newline is returned as "ok\n" on Unix.
            while ((nextLine = br.readLine()) != null) {
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1027221685: returnInto after calling <java.io.BufferedReader: java.lang.String readLine()>", null);
                    sb.append(String.valueOf(nextLine) + lineSeparator);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1108976844: returnInto after calling <java.lang.String: java.lang.String valueOf(java.lang.Object)>", null);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "825281081: returnInto after calling <java.lang.StringBuilder: void <init>(java.lang.String)>", null);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "407615603: returnInto after calling <java.lang.StringBuilder: java.lang.StringBuilder append(java.lang.String)>", null);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1589288513: returnInto after calling <java.lang.StringBuilder: java.lang.String toString()>", null);
                    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1447901504: returnInto after calling <java.lang.StringBuffer: java.lang.StringBuffer append(java.lang.String)>", null);
                    Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "604285922: returnInto in finally block for java.lang.Throwable", null);
            }
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1027221685: returnInto after calling <java.io.BufferedReader: java.lang.String readLine()>", null);
            br.close();
            Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "950345842: returnInto after calling <java.io.BufferedReader: void close()>", null);
            // Shuts down this call's connection manager; the catch path below skips this step.
            httpClient.getConnectionManager().shutdown();
            
		} catch (Throwable t) {
			// br is null when the failure happened before the reply stream was wrapped; then the
			// throwable is rethrown without any close.
			if (br == null) {
				Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1881183983: returnInto in catch block for java.lang.Throwable", null);
			} else {
				Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1594722615: returnInto in catch block for java.lang.Throwable", null);
                try {
                        // An IOException from this close is printed and does not take the place of
                        // the throwable rethrown below.
                        br.close();
                        Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1383055428: returnInto after calling <java.io.BufferedReader: void close()>", null);
                } catch (IOException ioe) {
                        Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "615048205: returnInto in catch block for java.io.IOException", null);
                        ioe.printStackTrace();
                        Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "2061233204: returnInto after calling <java.lang.Throwable: void printStackTrace()>", null);
                }
			}
			Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "313151899: returnInto in finally block for java.io.IOException", null);
			// Passes the original failure on to the caller, which prints it and returns whatever
			// sb already holds.
			throw t;
		}
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1685421398: returnInto in finally block for java.lang.Throwable", null);
		// On the normal path the reader is always non-null here and already closed, so this second
		// close has no effect.
		if (br != null) {
                try {
                        br.close();
                        Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1559760379: returnInto after calling <java.io.BufferedReader: void close()>", null);
                } catch (IOException ioe) {
                        Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "274579533: returnInto in catch block for java.io.IOException", null);
                        ioe.printStackTrace();
                        Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "1722532645: returnInto after calling <java.lang.Throwable: void printStackTrace()>", null);
                        return;
                }
                Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", "637167753: returnInto in finally block for java.io.IOException", null);
        }
	
	}

  /**
   * Reads instream until end of stream and returns every byte read; length only sets the buffer
   * size and never caps the result, and the stream is left open. For example, with length 10 and a
   * 25-byte stream, the reads return 10, 10 and 5 bytes, then -1, and the result holds 25 bytes.
   */
  public static byte[] readAll(InputStream instream, long length) throws IOException 
  {
    Monitor.enter("<com.lorreno.journal.HttpLorreNoClient: byte[] readAll(java.io.InputStream,long)>");
	ByteArrayOutputStream outstr = new ByteArrayOutputStream();
    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: byte[] readAll(java.io.InputStream,long)>", "610700123: returnInto after calling <java.io.ByteArrayOutputStream: void <init>()>", null);
    // a length of 0 or an unknown (negative) one reads in steps of 4096 bytes
    byte[] buffer = new byte[length > 0 ? (int)length : 4096];
    int count;
    // read returns -1 only at end of stream and may fill the buffer only partly, so the loop stops
    // on -1 and writes just the count bytes filled by that read.
    while ((count = instream.read(buffer)) > -1) {
      Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: byte[] readAll(java.io.InputStream,long)>", "780043512: returnInto after calling <java.io.InputStream: int read(byte[])>", null);
      // A read that returns 0 writes nothing and the loop simply reads again.
      outstr.write(buffer, 0, count);
      Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: byte[] readAll(java.io.InputStream,long)>", "493495005: returnInto after calling <java.io.OutputStream: void write(byte[])>", null);
    }
    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: byte[] readAll(java.io.InputStream,long)>", "780043512: returnInto after calling <java.io.InputStream: int read(byte[])>", null);
    // toByteArray returns a new array sized exactly to the bytes written, so its length is the
    // total read, not the buffer size.
    byte[] r =  outstr.toByteArray();
    Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: byte[] readAll(java.io.InputStream,long)>", "839348439: returnInto after calling <java.io.ByteArrayOutputStream: byte[] toByteArray()>", null);
	return r;
  }
	
	/**
	 * Sends userName and password as escaped query parameters with a GET and returns the reply
	 * text. On failure the stack trace is printed and the text gathered so far is returned: an
	 * empty string when nothing was read, so the caller cannot tell a failed request from an empty
	 * reply.
	 */
	public String authenticate(String userName, String password) {

		Monitor.enter("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>");
		
		// The buffer is filled by callServerWithGet and read here after the call, whether it
		// returned normally or threw.
		StringBuffer sb = new StringBuffer();
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1622460244: returnInto after calling <java.lang.StringBuffer: void <init>()>", null);
		// The base address already carries its own action parameter; the builder is given it
		// before any other parameter.
		QueryStringBuilder sqb = new QueryStringBuilder("http://api.example/MidletServlet?action=loggin");
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1771326096: returnInto after calling <com.lorreno.journal.QueryStringBuilder: void <init>(java.lang.String)>", null);
		
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1734909057: returnInto after calling <java.lang.StringBuilder: void <init>(java.lang.String)>", null);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "784422651: returnInto after calling <java.lang.StringBuilder: java.lang.StringBuilder append(java.lang.String)>", null);
		// The escaped value is used exactly as escapeHTML returns it, and the parameter name is
		// put in front of it before it goes to the builder.
		String userNameParam = "userName=" + QueryStringBuilder.escapeHTML(userName);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1970815074: returnInto after calling <java.lang.StringBuilder: java.lang.String toString()>", null);
		// Keeping the value append returns means the chain works whether append changes this
		// builder or returns a new one.
		sqb = sqb.append(userNameParam);
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1944213376: returnInto after calling <com.lorreno.journal.QueryStringBuilder: com.lorreno.journal.QueryStringBuilder append(java.lang.String)>", null);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "671127968: returnInto after calling <java.lang.StringBuilder: void <init>(java.lang.String)>", null);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "469053200: returnInto after calling <java.lang.StringBuilder: java.lang.StringBuilder append(java.lang.String)>", null);
		String passwordParam = "password=" + QueryStringBuilder.escapeHTML(password);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1302977132: returnInto after calling <java.lang.StringBuilder: java.lang.String toString()>", null);
		// Parameters go in call order, so userName comes before password in the final address.
		sqb = sqb.append(passwordParam);
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1413194465: returnInto after calling <com.lorreno.journal.QueryStringBuilder: com.lorreno.journal.QueryStringBuilder append(java.lang.String)>", null);
		
		// Everything after the base address comes from the builder's toString, which gives the
		// text handed to new URI in the helper.
		String url = sqb.toString();
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1916559238: returnInto after calling <com.lorreno.journal.QueryStringBuilder: java.lang.String toString()>", null);
		
		try {
			// authenticate is the only operation here that uses GET; the other two go through
			// callServer and POST.
			callServerWithGet(sb, url);
			Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "960220523: returnInto after calling <com.lorreno.journal.HttpLorreNoClient: void callServerWithGet(java.lang.StringBuffer,java.lang.String)>", null);
		} catch (Exception e) {
			Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1805672623: returnInto in catch block for java.lang.Exception", null);
			e.printStackTrace();
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1375340999: returnInto after calling <java.lang.Throwable: void printStackTrace()>", null);
		}
		
		String result = sb.toString();
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String authenticate(java.lang.String,java.lang.String)>", "1954051593: returnInto after calling <java.lang.StringBuffer: java.lang.String toString()>", null);
		return result;
		
	}
	
	/**
	 * Reports a finished workout: it adds userName, the escaped title and the formatted time as
	 * query parameters, POSTs the address through callServer and returns the reply text, or the
	 * partial or empty text after a failure that has been printed.
	 */
	public String completeWorkout(String userName,String workoutTitle,float timeInHours) {

		Monitor.enter("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>");
		
		StringBuffer sb = new StringBuffer();
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "830839136: returnInto after calling <java.lang.StringBuffer: void <init>()>", null);
		QueryStringBuilder sqb = new QueryStringBuilder("http://api.example/MidletServlet?action=complete");
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "307476514: returnInto after calling <com.lorreno.journal.QueryStringBuilder: void <init>(java.lang.String)>", null);
		
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "680034596: returnInto after calling <java.lang.StringBuilder: void <init>(java.lang.String)>", null);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "627597596: returnInto after calling <java.lang.StringBuilder: java.lang.StringBuilder append(java.lang.String)>", null);
		String userNameParam = "userName=" + QueryStringBuilder.escapeHTML(userName);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1194807205: returnInto after calling <java.lang.StringBuilder: java.lang.String toString()>", null);
		sqb = sqb.append(userNameParam);
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1310414130: returnInto after calling <com.lorreno.journal.QueryStringBuilder: com.lorreno.journal.QueryStringBuilder append(java.lang.String)>", null);
		
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1264377095: returnInto after calling <java.lang.StringBuilder: void <init>(java.lang.String)>", null);
		// The title is escaped in a separate step from its prefix, but the result matches the
		// one-step form used for userName: prefix plus escaped value.
		String escapedTitle = QueryStringBuilder.escapeHTML(workoutTitle);
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "447706039: returnInto after calling <com.lorreno.journal.QueryStringBuilder: java.lang.String escapeHTML(java.lang.String)>", null);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1577337565: returnInto after calling <java.lang.StringBuilder: java.lang.StringBuilder append(java.lang.String)>", null);
		String workoutTitleParam = "workoutTitle=" + escapedTitle;
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "2033490785: returnInto after calling <java.lang.StringBuilder: java.lang.String toString()>", null);
		sqb = sqb.append(workoutTitleParam);
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "506903242: returnInto after calling <com.lorreno.journal.QueryStringBuilder: com.lorreno.journal.QueryStringBuilder append(java.lang.String)>", null);
		
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1615348777: returnInto after calling <java.lang.StringBuilder: void <init>(java.lang.String)>", null);
		// The hours value is turned into text only by FormatToolBox.formatTimer and is added as it
		// is returned, without escapeHTML, so any character in that text that URI rejects makes
		// the request fail.
		String formattedTime = FormatToolBox.formatTimer(timeInHours);
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1762544384: returnInto after calling <com.lorreno.journal.FormatToolBox: java.lang.String formatTimer(float)>", null);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "656977363: returnInto after calling <java.lang.StringBuilder: java.lang.StringBuilder append(java.lang.String)>", null);
		String trainingTimeParam = "trainingTime=" + formattedTime;
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1409497701: returnInto after calling <java.lang.StringBuilder: java.lang.String toString()>", null);
		// The parameter order is userName, workoutTitle, trainingTime, following the order of the
		// append calls.
		sqb = sqb.append(trainingTimeParam);
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "765326134: returnInto after calling <com.lorreno.journal.QueryStringBuilder: com.lorreno.journal.QueryStringBuilder append(java.lang.String)>", null);
		
		String url = sqb.toString();
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1585879232: returnInto after calling <com.lorreno.journal.QueryStringBuilder: java.lang.String toString()>", null);
		
		try {
			// The parameters travel in the address; the POST body holds only the three fixed form
			// pairs that callServer adds.
			callServer(sb, url);
			Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "531828317: returnInto after calling <com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", null);
		} catch (Exception e) {
			Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1131963943: returnInto in catch block for java.lang.Exception", null);
			e.printStackTrace();
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1289601078: returnInto after calling <java.lang.Throwable: void printStackTrace()>", null);
		}
		
		// The reply text is returned as read, with every line ending in the platform separator.
		String result = sb.toString();
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String completeWorkout(java.lang.String,java.lang.String,float)>", "1015933451: returnInto after calling <java.lang.StringBuffer: java.lang.String toString()>", null);
		return result;
		
	}
	
	/**
	 * Asks for a user's workouts by POSTing an address with the escaped userName through
	 * callServer and returns the reply as text, or the partial or empty text after a failure that
	 * has been printed.
	 */
	public String getWorkouts(String userName) {

		Monitor.enter("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>");
		
		StringBuffer sb = new StringBuffer();
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "1182586041: returnInto after calling <java.lang.StringBuffer: void <init>()>", null);
		QueryStringBuilder sqb = new QueryStringBuilder("http://api.example/MidletServlet?action=workout");
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "1320452760: returnInto after calling <com.lorreno.journal.QueryStringBuilder: void <init>(java.lang.String)>", null);
		
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "708058685: returnInto after calling <java.lang.StringBuilder: void <init>(java.lang.String)>", null);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "2128619880: returnInto after calling <java.lang.StringBuilder: java.lang.StringBuilder append(java.lang.String)>", null);
		String userNameParam = "userName=" + QueryStringBuilder.escapeHTML(userName);
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "1085805965: returnInto after calling <java.lang.StringBuilder: java.lang.String toString()>", null);
		// Only one parameter is added after the base address, so the address ends with the escaped
		// userName.
		sqb = sqb.append(userNameParam);
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "1538514663: returnInto after calling <com.lorreno.journal.QueryStringBuilder: com.lorreno.journal.QueryStringBuilder append(java.lang.String)>", null);

		String url = sqb.toString();
		Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "677071135: returnInto after calling <com.lorreno.journal.QueryStringBuilder: java.lang.String toString()>", null);
		
		try {
			// Uses POST like completeWorkout, so the body carries the three fixed form pairs
			// besides the userName in the address.
			callServer(sb, url);
			Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "1910670395: returnInto after calling <com.lorreno.journal.HttpLorreNoClient: void callServer(java.lang.StringBuffer,java.lang.String)>", null);
		} catch (Exception e) {
			// A failure is printed and not rethrown, so getWorkouts returns normally and gives an
			// empty string when no line was read.
			Monitor.returnInto("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "1959690207: returnInto in catch block for java.lang.Exception", null);
			e.printStackTrace();
			Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "450868664: returnInto after calling <java.lang.Throwable: void printStackTrace()>", null);
		}
		
		// Lines read before a failure are kept in sb, so a reply cut off partway is returned as
		// partial text.
		String result = sb.toString();
		Monitor.libCall("<com.lorreno.journal.HttpLorreNoClient: java.lang.String getWorkouts(java.lang.String)>", "1379031360: returnInto after calling <java.lang.StringBuffer: java.lang.String toString()>", null);
		return result;
		
	}

	
}
