# Unpacks the AARs that copy-dependencies left in target/dependency, puts their classes on the
# class path and makes R (for the app and each AAR package) and the resource apk target/app.ap_.
set -e
cd target
mkdir -p r
S= X=
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  X=$X:$(sed -n 's/.*package="\([^"]*\).*/\1/p' $d/AndroidManifest.xml)
done
aapt p -fm --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --extra-packages ${X#:} -J r -F app.ap_
