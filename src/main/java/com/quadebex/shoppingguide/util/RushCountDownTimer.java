package com.quadebex.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * 限时抢商品的倒计时: 每 countDownInterval 毫秒 onTick(剩余毫秒), 到时 onFinish().
 */
public abstract class RushCountDownTimer extends CountDownTimer {
    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
