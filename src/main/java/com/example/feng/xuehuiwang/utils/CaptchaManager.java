/*
 * Makes a local image captcha from one shared instance. Each getCaptchaBitmap call picks four
 * random characters from CHARS, stores them as the current code, and draws them on a new 200×80
 * bitmap under five random lines. getCaptchaCode returns the code from the latest draw, so a check
 * only matches the image most recently made.
 */
package com.example.feng.xuehuiwang.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 本地图形验证码: each getCaptchaBitmap draws a new random 4-character code with noise lines;
 * getCaptchaCode gives the code last drawn (compared as typed, case-sensitive).
 */
public class CaptchaManager {

    private static final String CHARS = "0123456789abcdefghijkmnpqrstuvwxyz";
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LENGTH = 4;
    private static final int LINES = 5;

    private static CaptchaManager instance;
    private final Random random = new Random();
    /**
     * Replaced on every draw; before the first draw it is the empty string.
     */
    private String code = "";

    public static synchronized CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    public Bitmap getCaptchaBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // Integer arithmetic spreads the slots across the 170px between the 15px side margins,
            // then adds 0–9px of jitter. For example, i=2 gives 15 + 340/4 = 100, so that
            // character starts at 100–109px.
            float x = 15 + i * (WIDTH - 30) / LENGTH + random.nextInt(10);
            // The baseline falls between 52 and 67px (0.65×80 plus nextInt(16)) in the 80px image,
            // and the text is 48px tall.
            float y = HEIGHT * 0.65f + random.nextInt(HEIGHT / 5);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCaptchaCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so characters and lines stay dark against the light grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
