package com.ralnorio.stub.server;

import com.ralnorio.stub.server.Backend.ApiError;
import com.ralnorio.stub.server.Backend.Raw;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ralnorio.stub.server.Views.obj;

/**
 * Backend stand-in (tests and the start only): the splash advertisement, page-error reports, and the
 * stand-in's own web pages (/page/...), images (/img/NAME.png) and uploaded files (/files/NAME).
 */
class MiscRoutes {
    private static final Pattern ARTICLE = Pattern.compile("/page/article/(\\d+)(?:_(\\w+)_(\\d+))?\\.html");

    static void register(Backend b) {
        Store s = b.store();
        b.on("v1/user/advertisement/getAdvertisement", r -> {
            Store.Ad ad = s.advertisement();
            return obj("advertisement", ad == null ? null : obj("id", ad.id, "imageUrl", Views.img(r, ad.image),
                    "url", r.base() + ad.url, "showTime", ad.showTime));
        });
        // type: the chosen error kinds, comma-joined ("1".."6")
        b.on("v1/user/usercenter/submitComposingMs", r -> {
            Store.Report rep = new Store.Report();
            rep.type = r.need("type");
            rep.articleId = ArticleRoutes.article(s, r.need("article_id")).id;
            rep.content = r.param("content");
            rep.userId = r.user() == null ? null : r.user().id;
            s.reports().add(rep);
            return null;
        });
        b.on("/page/", r -> {
            Matcher m = ARTICLE.matcher(r.path);
            String title = r.path.replaceAll(".*/|\\.html$", ""), body = "";
            if (m.matches()) {
                Store.Article a = ArticleRoutes.article(s, m.group(1));
                title = a.title;
                body = "<p class='meta'>" + s.master(a.mediaId).name + "</p><p>" + a.digest + "</p>";
            }
            String size = m.matches() && m.group(3) != null ? m.group(3) : "1";
            String js = "function noop(){}var clickAtt=noop,stopAudio=noop,addCollect=noop,subCollect=noop,appCallSubAnimation=noop,"
                    + "appCallUnsubAnimation=noop,toggleClass=noop,changeBitMediaClass=noop;"
                    + "function changeFontSize(n){document.body.style.fontSize=(12+2*n)+'px';}";
            String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title><script>" + js
                    + "</script></head><body style='font-size:" + (12 + 2 * Integer.parseInt(size)) + "px'><h1>" + title + "</h1>" + body + "</body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        b.on("/img/", r -> {
            int color = 0xFF000000 | (r.path.hashCode() * 0x9E3779B1 >>> 8);
            return new Raw("image/png", png(96, 96, (x, y) -> color));
        });
        b.on("/files/", r -> {
            byte[] file = s.files().get(r.path.substring("/files/".length()));
            if (file == null) throw new ApiError("404", "文件不存在");
            return new Raw("image/png", file);
        });
    }

    interface Pixel { int at(int x, int y); }

    static byte[] png(int w, int h, Pixel pixel) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, pixel.at(x, y));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }
}
