/*
 * Pairs an optional value with a Status and an optional message, so observers can tell finished,
 * failed and in-progress results apart.
 */
package com.norledor.musabaqoh.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import static com.norledor.musabaqoh.vo.Status.ERROR;
import static com.norledor.musabaqoh.vo.Status.LOADING;
import static com.norledor.musabaqoh.vo.Status.SUCCESS;

/**
 * A generic class that holds a value with its loading status and the causes of failures
 * (if any).
 */
public class Resource<T> {

  @NonNull
  public final Status status;

  @Nullable
  public final T body;

  @Nullable
  public final String msg;

  public Resource(@NonNull Status status, @Nullable String msg, @Nullable T body) {
    this.status = status;
    this.msg = msg;
    this.body = body;
  }

  public static <T> Resource<T> success(@Nullable T body) {
    return new Resource<>(SUCCESS, null,  body);
  }

  /**
   * Only this factory sets msg, while success and loading always pass null. Body may be supplied
   * in every state.
   */
  public static <T> Resource<T> error(String msg,  @Nullable T body) {
    return new Resource<>(ERROR ,msg,  body);
  }

  public static <T> Resource<T> loading( @Nullable T body) {
    return new Resource<>(LOADING, null, body);
  }
}
