// Stand-in for AndroidX AppCompat's MenuBuilder.Callback (restricted API), of which the app calls no member.
package menu;

public interface ViewFactory {
}
