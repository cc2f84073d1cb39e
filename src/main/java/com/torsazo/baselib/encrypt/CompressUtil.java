/*
 * Round-trips text through UTF-8, GZIP and Base64 without line breaks; unzipString reverses
 * zipString exactly.
 */
package com.torsazo.baselib.encrypt;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses a string as GZIP, carried as Base64 text (an article's ttsJson with compress_type 1).
 */
public class CompressUtil {

    public static String zipString(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
            // The try closes the stream before the bytes are read below, which writes the GZIP
            // trailer; reading inside the try would give an incomplete stream.
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static String unzipString(String zipped) {
        // Null or empty input is returned unchanged rather than decoded.
        if (zipped == null || zipped.isEmpty()) {
            return zipped;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPInputStream zip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(zipped, Base64.NO_WRAP)))) {
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until the stream reports its end with -1.
            for (int read; (read = zip.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Corrupt GZIP data surfaces as an unchecked exception; input that is not Base64 makes
            // decode throw IllegalArgumentException before this point.
            throw new IllegalStateException(e);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
