/*
 * Builds java.net.URI objects from strings and reads or combines their parts. Each String overload
 * parses through get, which escapes a few characters and returns null on empty or unparsable
 * input. The URI overloads then turn null into null, -1 or false rather than throwing. relativize
 * and resolve normalize the result, and their String forms also URL-decode it back to text.
 */
package jp.co.cyberagent.adtech;

import java.net.URI;
import java.util.ArrayList;

public class URIUtil {
  public static URI get(String uri) {
    if(StringUtilEmptySupport.empty(uri)) {
      LoggerBase.error(URIUtil.class, "get", "url is empty.");
      return null;
    }
    // escape characters that java.net.URI rejects
    uri = uri.replace(" ", "%20").replace("^", "%5E").replace("{", "%7B").replace("|", "%7C").replace("}", "%7D");
    // If parsing still fails, for example on an unescaped backslash, the exception is logged and
    // null is returned.
    try {
      return new URI(uri);
    } catch(Exception e) {
      e.printStackTrace();
      LoggerBase.error(URIUtil.class, "get", "failed to create URI '%s'.", uri);
      return null;
    }
  }

  public static String getHost(String uri) {
    return getHost(get(uri));
  }

  public static String getPath(String uri) {
    return getPath(get(uri));
  }

  public static int getPort(String uri) {
    return getPort(get(uri));
  }

  public static String getQuery(String uri) {
    return getQuery(get(uri));
  }

  public static String getScheme(String uri) {
    return getScheme(get(uri));
  }

  public static boolean hasPath(String uri) {
    if(StringUtilEmptySupport.empty(uri)) {
      // Checked here so an empty string returns false without get logging an error.
      return false;
    }
    return hasPath(get(uri));
  }

  public static boolean hasPort(String uri) {
    return hasPort(get(uri));
  }

  public static boolean hasQuery(String uri) {
    return hasQuery(get(uri));
  }

  public static boolean isEqualHost(String uri1, String uri2) {
    // A null first host gives false even when both hosts are null; the comparison is exact and
    // case-sensitive.
    String host = getHost(uri1);
    if(host == null) {
      return false;
    }
    return host.equals(getHost(uri2));
  }

  public static String relativize(String uri1, String uri2) {
    URI uri = relativize(get(uri1), get(uri2));
    if(uri == null) {
      LoggerBase.error(URIUtil.class, "relative", "failed to relative.");
      return null;
    }
    // Normalizing and decoding turn escapes added by get, such as %20, back into plain characters
    // in the returned string.
    return StringUtil.urldecode(uri.normalize().toString());
  }

  public static String resolve(String uri1, String uri2) {
    URI uri = resolve(get(uri1), get(uri2));
    if(uri == null) {
      LoggerBase.error(URIUtil.class, "resolve", "failed to resolve.");
      return null;
    }
    return StringUtil.urldecode(uri.normalize().toString());
  }

  public static String urlencode(String url) {
    if(url == null) {
      return null;
    }

    ArrayList<String> result = new ArrayList<String>();
    // Each slash-separated segment is encoded on its own, so the slashes themselves stay
    // unencoded.
    String[] split = StringUtilRegexpSupport.preg_split("\\/", url);
    if((split == null) || (split.length == 0)) {
      return url;
    }
    for(String dir: split) {
      result.add(StringUtil.urlencode(dir));
    }
    // Appending an empty segment makes the join end in a slash, so a directory URL such as a/b/
    // keeps its trailing slash.
    if(url.endsWith("/")) {
      // XXX:短縮の対処
      result.add("");
    }
    return ArrayUtilJoinSupport.join("/", result);
  }

  public static String getHost(URI uri) {
    if(empty(uri)) {
      return null;
    }
    return uri.getHost();
  }

  public static String getPath(URI uri) {
    if(empty(uri)) {
      return null;
    }
    return uri.getPath();
  }

  public static int getPort(URI uri) {
    if(empty(uri)) {
      return -1;
    }
    return uri.getPort();
  }

  public static String getQuery(URI uri) {
    if(empty(uri)) {
      return null;
    }
    return uri.getQuery();
  }

  public static String getScheme(URI uri) {
    if(empty(uri)) {
      return null;
    }
    return uri.getScheme();
  }

  public static boolean hasPort(URI uri) {
    if(empty(uri)) {
      return false;
    }
    // java.net.URI reports -1 when no port is given, so 0 and above count as present.
    return (uri.getPort() > -1) ? true: false;
  }

  public static boolean hasQuery(URI uri) {
    if(empty(uri)) {
      return false;
    }
    return StringUtilEmptySupport.empty(uri.getQuery()) ? false: true;
  }

  public static boolean hasPath(URI uri) {
    if(empty(uri)) {
      return false;
    }
    return StringUtilEmptySupport.empty(uri.getPath()) ? false: true;
  }

  public static URI relativize(URI uri1, URI uri2) {
    if((uri1 == null) || (uri2 == null)) {
      LoggerBase.error(URIUtil.class, "relative", "uri is null.");
      return null;
    }
    URI result = uri1.relativize(uri2);
    if(result == null) {
      LoggerBase.error(URIUtil.class, "relative", "failed to relativize.");
      return null;
    }
    return result.normalize();
  }

  public static URI resolve(URI uri1, URI uri2) {
    if((uri1 == null) || (uri2 == null)) {
      LoggerBase.error(URIUtil.class, "resolve", "uri is null.");
      return null;
    }
    URI result = uri1.resolve(uri2);
    if(result == null) {
      LoggerBase.error(URIUtil.class, "resolve", "failed to resolve.");
      return null;
    }
    return result.normalize();
  }

  public static boolean empty(URI uri) {
    return uri == null;
  }
}
