package com.norlatro.itferservice.ZhiFu.Bean;

/**
 * Body of account/payWithPurse (ZhiFu_service); nothing in the app fills one yet.
 */
public class Post_QianBao_bean {
}
