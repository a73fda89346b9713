/* Written for this project from how its own code uses it: tells the bank from a card number and gives its icon and card background. */
package com.melrimex.chat.melrimex.utils;

import com.melrimex.chat.melrimex.R;

/**
 * Knows the card-number prefixes (BIN) of a few large banks. Numbers it does not know give an empty
 * bank name and the general bank icon. "-1" stands for Alipay.
 */
public final class BankInfo {
    private BankInfo() {
    }

    private static final String ALIPAY = "-1";

    private static final String[] NAMES = {
            "中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行", "中国邮政储蓄银行"
    };

    private static final String[][] PREFIXES = {
            {"622202", "622208", "621226", "620200", "621558"},
            {"621700", "436742", "622700", "623668"},
            {"622848", "622845", "103"},
            {"621661", "456351", "621785", "601382"},
            {"622588", "621483", "410062", "622609"},
            {"622260", "622262", "601428"},
            {"621799", "622188", "621098"},
    };

    private static final int[] ICONS = {
            R.mipmap.bankicon1, R.mipmap.bankicon2, R.mipmap.bankicon3, R.mipmap.bankicon4,
            R.mipmap.bankicon5, R.mipmap.bankicon6, R.mipmap.bankicon7
    };

    /**
     * The bank whose prefix starts the digits of cardNumber from offset on, or "" when none
     * matches.
     */
    public static String getNameOfBank(char[] cardNumber, int offset) {
        if (cardNumber == null || offset < 0 || offset >= cardNumber.length) {
            return "";
        }
        String number = new String(cardNumber, offset, cardNumber.length - offset).replace(" ", "");
        for (int bank = 0; bank < PREFIXES.length; bank++) {
            for (String prefix : PREFIXES[bank]) {
                if (number.startsWith(prefix)) {
                    return NAMES[bank];
                }
            }
        }
        return "";
    }

    /** The icon of the named bank, Alipay's for "-1", the general bank icon otherwise. */
    public static int getBankIcon(String bankName) {
        if (ALIPAY.equals(bankName)) {
            return R.mipmap.alipay_icon;
        }
        int bank = indexOf(bankName);
        return bank < 0 ? R.mipmap.bankicon8 : ICONS[bank];
    }

    /** File name of the card background on the server: bankbg1.png ... , bankbg0.png for Alipay, bankbg8.png for others. */
    public static String getBankBg(String bankName) {
        if (ALIPAY.equals(bankName)) {
            return "bankbg0.png";
        }
        int bank = indexOf(bankName);
        return "bankbg" + (bank < 0 ? 8 : bank + 1) + ".png";
    }

    /** True for 16 to 19 digits that pass the Luhn check. */
    public static boolean checkBankCard(String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        String number = cardNumber.replace(" ", "");
        if (!number.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    private static int indexOf(String bankName) {
        if (bankName == null) {
            return -1;
        }
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(bankName.trim())) {
                return i;
            }
        }
        return -1;
    }
}
