# Run by the build in target/: unpacks the AARs, makes R with Debian's aapt, compiles R and stubs/.
set -e
mkdir -p classes gen test-classes/com/android/tools
for aar in $(sed -n 's/^[^=]*aar=//p' aar); do
  d=$(basename "$aar")
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
# Debian's aapt (Android 10) reads neither <id/> nor android:lStar
find . -path './*.aar/res/values*' -name '*.xml' | xargs sed -i \
  's/<id name=/<item type="id" name=/; s/"android:lStar"/"android_lStar" format="float"/'
aapt p -fm -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F res.apk --extra-packages "${pkgs#:}"
javac -nowarn -cp "$(sed -n 's/^[^=]*android-all[^=]*=//p' aar)" -d classes $(find gen ../stubs -name '*.java')
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=target/res.apk\n' \
  > test-classes/com/android/tools/test_config.properties
