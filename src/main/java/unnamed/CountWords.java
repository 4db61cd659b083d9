/*
 * Gives the per-beat words for a spoken count by two-letter language code. Each list has twenty
 * words, so beat indexes 0 to 19 have a word.
 */
package unnamed;

/**
 * The spoken-count words, one per beat (index 0 speaks "one"), for the languages the count is
 * offered in; any other language counts in English.
 */
public final class CountWords {

    private static final String[] EN = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
            "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen", "twenty"};
    private static final String[] DE = {"eins", "zwei", "drei", "vier", "fünf", "sechs", "sieben", "acht", "neun", "zehn",
            "elf", "zwölf", "dreizehn", "vierzehn", "fünfzehn", "sechzehn", "siebzehn", "achtzehn", "neunzehn", "zwanzig"};
    private static final String[] FR = {"un", "deux", "trois", "quatre", "cinq", "six", "sept", "huit", "neuf", "dix",
            "onze", "douze", "treize", "quatorze", "quinze", "seize", "dix-sept", "dix-huit", "dix-neuf", "vingt"};
    private static final String[] ES = {"uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve", "diez",
            "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho", "diecinueve", "veinte"};
    private static final String[] IT = {"uno", "due", "tre", "quattro", "cinque", "sei", "sette", "otto", "nove", "dieci",
            "undici", "dodici", "tredici", "quattordici", "quindici", "sedici", "diciassette", "diciotto", "diciannove", "venti"};
    private static final String[] NL = {"een", "twee", "drie", "vier", "vijf", "zes", "zeven", "acht", "negen", "tien",
            "elf", "twaalf", "dertien", "veertien", "vijftien", "zestien", "zeventien", "achttien", "negentien", "twintig"};
    private static final String[] PT = {"um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove", "dez",
            "onze", "doze", "treze", "catorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove", "vinte"};

    private CountWords() {
    }

    // A fresh array each call, so callers may change it.
    public static String[] getCountWords(String language) {
        String[] words;
        // Codes match exactly and are case-sensitive, so "DE" or "pt-BR" count in English. A null
        // language makes the String switch throw NullPointerException.
        switch (language) {
            case "de": words = DE; break;
            case "fr": words = FR; break;
            case "es": words = ES; break;
            case "it": words = IT; break;
            case "nl": words = NL; break;
            case "pt": words = PT; break;
            default: words = EN; break;
        }
        // The clone stops callers from altering the shared static tables; the words are immutable
        // Strings, so a shallow copy is enough.
        return words.clone();
    }
}
