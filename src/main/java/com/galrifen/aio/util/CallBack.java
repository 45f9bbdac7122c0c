/*
 * Generic one-method callback that takes a parameter of type P and returns a result of type R.
 */
package com.galrifen.aio.util;

public interface CallBack<P, R>
{
  R call(P param);
}
