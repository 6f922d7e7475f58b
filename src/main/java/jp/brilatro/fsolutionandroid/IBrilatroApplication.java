package jp.brilatro.fsolutionandroid;

/**
 * The Application class must implement this, or BrilatroComponent.extract throws AssertionError.
 */
public interface IBrilatroApplication {
  BrilatroComponent getBrilatroComponent();
}
