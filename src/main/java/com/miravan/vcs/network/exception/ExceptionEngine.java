/*
 * Maps any Throwable from a network call to an ApiException. HTTP errors get ErrorType.HTTP_ERROR
 * and a Chinese message chosen by status code. Parsing failures get PARSE_ERROR, connection and
 * timeout failures get NETWORD_ERROR, and everything else gets UNKNOWN. handleException keeps no
 * state and never throws; it returns a new exception on every call.
 */
package com.miravan.vcs.network.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {
    /**
     * 对应HTTP的状态码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int CONNECTSERVER = 400;//请求帐号时 帐号设置异常
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // Retrofit's HttpException stands for a response whose status is outside the 2xx range, so
        // only real server replies take this branch.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The code is HTTP_ERROR for every status; the status itself shows only in the chosen
            // message and stays readable from the wrapped HttpException.
            ex = new ApiException(e, ErrorType.HTTP_ERROR);
            // For example, a 503 reply matches SERVICE_UNAVAILABLE, so ex ends with code 1003 and
            // the maintenance-or-overload text; an unlisted status such as 429 falls to default
            // and gets the generic network-error text.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    ex.message = "账号或密码有误";
                    break;
                case CONNECTSERVER:
                    ex.message = "账号异常，请联系管理员";
                    break;
                case FORBIDDEN:
                    ex.message = "服务器已经理解请求，但是拒绝执行它";
                    break;
                case NOT_FOUND:
                    ex.message = "服务器异常，请稍后再试";
                    break;
                case REQUEST_TIMEOUT:
                    ex.message = "请求超时";
                    break;
                case GATEWAY_TIMEOUT:
                    ex.message = "作为网关或者代理工作的服务器尝试执行请求时，未能及时从上游服务器（URI 标识出的服务器，例如 HTTP、FTP、LDAP）或者辅助服务器（例如 DNS）收到响应";
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex.message = "服务器遇到了一个未曾预料的状况，导致了它无法完成对请求的处理";
                    break;
                case BAD_GATEWAY:
                    ex.message = "作为网关或者代理工作的服务器尝试执行请求时，从上游服务器接收到无效的响应";
                    break;
                case SERVICE_UNAVAILABLE:
                    ex.message = "由于临时的服务器维护或者过载，服务器当前无法处理请求";
                    break;
                default:
                    ex.message = "网络错误";
                    break;
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and java.text parse failures all collapse into one code; the original
            // exception stays reachable through getCause().
            ex = new ApiException(e, ErrorType.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof ConnectTimeoutException) {
            ex = new ApiException(e, ErrorType.NETWORD_ERROR);
            ex.message = "网络连接异常,请检查网络连接状态!";
            return ex;
        } else {
            // A null argument fails every instanceof test and also ends here, giving an UNKNOWN
            // exception with a null cause.
            ex = new ApiException(e, ErrorType.UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }

    /**
     * Codes 1000 to 1003 are the ones handleException assigns; it never produces SUCCESS.
     */
    public interface ErrorType {
        /**
         * 未知错误
         */
        int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        int HTTP_ERROR = 1003;

        /**
         * 直接成功
         */
        int SUCCESS = 0;
    }
}
