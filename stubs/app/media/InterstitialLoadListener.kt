// Join: InterstitialLoadListener is the other-version name of the app's InterstitialAdLoadCallback.
package app.media

typealias InterstitialLoadListener = InterstitialAdLoadCallback
