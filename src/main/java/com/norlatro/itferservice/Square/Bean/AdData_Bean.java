package com.norlatro.itferservice.Square.Bean;

/**
 * 广场顶部的广告图（system/getAdPicture）
 */
public class AdData_Bean {
}
