package com.norlatro.itferservice.ZhiFu.Bean;

/**
 * Body of pay/paySign (ZhiFu_service); nothing in the app fills one yet.
 */
public class Post_Order_Bean {
}
