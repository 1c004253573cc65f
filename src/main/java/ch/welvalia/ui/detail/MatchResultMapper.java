/*
 * Stateless Kotlin Function1 that casts its argument to MatchResult and returns
 * DetailBlockFactory.matchText for it.
 */
package ch.welvalia.ui.detail;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class MatchResultMapper implements Function1 {
  @Override
  public final Object invoke(Object matchResult) {
    return DetailBlockFactory.matchText((MatchResult) matchResult);
  }
}
