/*
 * Subclasses BacaQuranSurahActivity without adding or overriding anything, so it behaves exactly
 * like its parent.
 */
package com.calvirio.apps.quranandroid2.portrait;

import com.calvirio.apps.quranandroid.BacaQuranSurahActivity;

public class BacaQuranSurahActivityPotrait extends BacaQuranSurahActivity{
}
