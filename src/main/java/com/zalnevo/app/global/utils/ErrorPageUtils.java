/*
 * Fills an ErrorPage and makes it visible. The error variants lead to showError, which turns the
 * code text into the page's error type and sets the title and retry listener. The empty variants
 * lead to showEmpty, which clears the listener. Nothing is reset between calls: showEmpty and the
 * five-argument showErrorPage leave the error type as it was, and only the five-argument form sets
 * details. A reused page therefore keeps earlier values for whatever the current call does not
 * touch.
 */
package com.zalnevo.app.global.utils;

import android.view.View;

import com.zalnevo.c.internal.widget.ErrorPage;

/**
 * Shows an ErrorPage: an error from a request (its code and message, with a retry), or an empty
 * state with a message only.
 */
public class ErrorPageUtils {

    /**
     * An error: the code selects the page's error type (network, server...), the message is its title.
     */
    public static void showError(ErrorPage errorPage, String code, String message,
                                 ErrorPage.OnRetryClickListener listener) {
        // Visibility comes first; the remaining calls only change the page's content.
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setErrorType(toErrorType(code));
        errorPage.setErrorTitle(message);
        errorPage.setOnRetryClickListener(listener);
    }

    public static void showErrorPage(ErrorPage errorPage, String code, String message,
                                     ErrorPage.OnRetryClickListener listener) {
        showError(errorPage, code, message, listener);
    }

    /**
     * A page with a title, details and a button of its own text.
     */
    public static void showErrorPage(ErrorPage errorPage, String title, String details, String buttonText,
                                     ErrorPage.OnRetryClickListener listener) {
        // The listener is attached here too, so the custom button runs whatever action the caller
        // passes.
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setErrorTitle(title);
        errorPage.setErrorDetails(details);
        errorPage.setButtonText(buttonText);
        errorPage.setOnRetryClickListener(listener);
    }

    /**
     * The four-argument showErrorPage, showErrorView, show, bindError, setupErrorPage and
     * handleError all do exactly what showError does.
     */
    public static void showErrorView(ErrorPage errorPage, String code, String message,
                                     ErrorPage.OnRetryClickListener listener) {
        showError(errorPage, code, message, listener);
    }

    public static void show(ErrorPage errorPage, String code, String message,
                            ErrorPage.OnRetryClickListener listener) {
        showError(errorPage, code, message, listener);
    }

    public static void bindError(ErrorPage errorPage, String code, String message,
                                 ErrorPage.OnRetryClickListener listener) {
        showError(errorPage, code, message, listener);
    }

    public static void setupErrorPage(ErrorPage errorPage, String code, String message,
                                      ErrorPage.OnRetryClickListener listener) {
        showError(errorPage, code, message, listener);
    }

    public static void handleError(ErrorPage errorPage, String code, String message,
                                   ErrorPage.OnRetryClickListener listener) {
        showError(errorPage, code, message, listener);
    }

    /**
     * An empty state: the message as title, no retry.
     */
    public static void showEmpty(ErrorPage errorPage, String message) {
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setErrorTitle(message);
        // Passing null removes any retry listener left by an earlier error call.
        errorPage.setOnRetryClickListener(null);
    }

    /**
     * showEmptyView, showEmptyPage, showMessage and the two-argument showErrorPage and show all
     * forward to showEmpty.
     */
    public static void showEmptyView(ErrorPage errorPage, String message) {
        showEmpty(errorPage, message);
    }

    public static void showEmptyPage(ErrorPage errorPage, String message) {
        showEmpty(errorPage, message);
    }

    public static void showMessage(ErrorPage errorPage, String message) {
        showEmpty(errorPage, message);
    }

    public static void showErrorPage(ErrorPage errorPage, String message) {
        showEmpty(errorPage, message);
    }

    public static void show(ErrorPage errorPage, String message) {
        showEmpty(errorPage, message);
    }

    /**
     * "404" gives type 404, while "abc" or null gives 0, because parseInt throws
     * NumberFormatException for both.
     */
    private static int toErrorType(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
