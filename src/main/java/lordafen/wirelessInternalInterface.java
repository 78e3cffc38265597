package lordafen;

/**
 * Receives the key number and encryption key chosen in staticKeySelectionDialog.
 */
public interface wirelessInternalInterface {
    /**
     * saveSelection calls setKeyNo before this, and only after hex validation passes.
     */
    void setEncryptionKey(String newKey);

    void setKeyNo(int newKeyNo);
}
