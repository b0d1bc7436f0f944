// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus: the outcome
// handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
