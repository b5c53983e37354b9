/*
 * Appends map entries to a path as URL-encoded query parameters. It uses & when a ? or & appears
 * after the path's first character, and ? otherwise; a null path returns the empty string.
 */
package obtalio;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

//参数拼接
public class UrlUtils {
  public static String appendParams(String path, Map<String,Object> params){
    if(path==null){
      path = "";
    } else {
      try{
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(path);
        int a = path.indexOf('&');
        int b = path.indexOf('?');
        if (a > 0 || b > 0) {
          pathBuilder.append("&");
        } else {// 还没有参数
          pathBuilder.append("?");
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
          String paramsValue = entry.getValue().toString();
          paramsValue = URLEncoder.encode(paramsValue, "UTF-8");
          pathBuilder.append(entry.getKey()).append("=").append(paramsValue).append("&");
        }
        // Drops the & after the last pair, so a/b with x=1 becomes a/b?x=1; an empty map removes
        // the ? just added and leaves the path unchanged.
        pathBuilder.deleteCharAt(pathBuilder.length() - 1);
        return pathBuilder.toString();
      }catch(UnsupportedEncodingException e){
      }
    }
    return path;
  }
}
