package com.github.barteksc.pdfviewer.listener;

/** Part of the plain PDFView stand-in: told when the bytes are no PDF. */
public interface OnErrorListener {
  void onError(Throwable t);
}
