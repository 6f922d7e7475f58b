/*
 * Declares an empty abstract class with no members of its own.
 */
package com.branodex.android.feature.ai_character_detail;

public abstract class AiCharacterDetailBase {
}
