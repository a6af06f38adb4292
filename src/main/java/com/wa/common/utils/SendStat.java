package com.wa.common.utils;

/** Statistics sender handed out by BaseActivity.getSendStat */

public class SendStat {
}
