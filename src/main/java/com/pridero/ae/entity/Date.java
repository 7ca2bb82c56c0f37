package com.pridero.ae.entity;

/**
 * OnDateListener 的结果，当前无请求使用
 */
public class Date {
}
