package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain stand-in for the PDF viewer library (no registry here serves it), with only the members
 * the app calls: fromBytes(...).onError(...).onLoad(...).load(). It renders nothing; it checks the
 * PDF header, counts the pages and reports them, or reports an error.
 */
public class PDFView extends FrameLayout {
  private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
  private byte[] bytes;
  private int pageCount;

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Configurator fromBytes(byte[] bytes) {
    return new Configurator(bytes);
  }

  public byte[] getBytes() {
    return bytes;
  }

  public int getPageCount() {
    return pageCount;
  }

  public class Configurator {
    private final byte[] data;
    private OnErrorListener onError;
    private OnLoadCompleteListener onLoad;

    private Configurator(byte[] data) {
      this.data = data;
    }

    public Configurator onError(OnErrorListener listener) {
      onError = listener;
      return this;
    }

    public Configurator onLoad(OnLoadCompleteListener listener) {
      onLoad = listener;
      return this;
    }

    public void load() {
      String text = new String(data, StandardCharsets.ISO_8859_1);
      if (!text.startsWith("%PDF-")) {
        if (onError != null) {
          onError.onError(new IOException("File is not a PDF"));
        }
        return;
      }
      int pages = 0;
      Matcher m = PAGE.matcher(text);
      while (m.find()) {
        pages++;
      }
      bytes = data;
      pageCount = pages;
      if (onLoad != null) {
        onLoad.loadComplete(pages);
      }
    }
  }
}
