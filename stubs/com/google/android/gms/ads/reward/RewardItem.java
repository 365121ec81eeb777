// Stand-in for AdMob's reward item, handed to onRewarded.
package com.google.android.gms.ads.reward;

public class RewardItem
{
}
