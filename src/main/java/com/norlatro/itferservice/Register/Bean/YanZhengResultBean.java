package com.norlatro.itferservice.Register.Bean;

import com.norlatro.itferservice.MyHTTP.MyHttpBackResult;

/**
 * 发送验证码、注册的返回：只有 status 和 msg。
 */
public class YanZhengResultBean extends MyHttpBackResult {
}
