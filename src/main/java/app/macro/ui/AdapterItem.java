package app.macro.ui;

/**
 * A row of the add-key list that MacroCommandAdapter shows: a TitleHeader or a MappingKeyItem.
 */
public abstract class AdapterItem {
}
