package ac;

/** The language identifier that ReaderModule provides to LanguageIdentifierManager. */
public class LanguageIdentifier {
}
