/*
 * Runnable that calls retryInterstitial on the owning activity with the fixed value 3 on every
 * run.
 */
package com.obbevel.common;

final class RetryRunnable
implements Runnable
{
  private final int delay;
  final ObbevelActivity activity;

  RetryRunnable(ObbevelActivity context)
  {
    this.activity = context;
    this.delay = 3;
  }

    @Override
    public final void run()
    {
      this.activity.retryInterstitial(this.delay);
    }
}
