package ui;

// Implemented by the fragment component; the Hilt_ fragments only cast to it
public interface HomeFragmentInjector {
}
