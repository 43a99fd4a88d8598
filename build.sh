#!/bin/bash
# Builds the app on Capacitor and runs its test, which launches it under Robolectric.
set -e
mkdir -p build/gen; cd build
rm -rf lib classes
npm i -s --no-save --prefix . @capacitor/android@7.0.0
C=node_modules/@capacitor/android/capacitor/src/main
x() { echo "<groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version>"; }
for a in androidx.appcompat:appcompat:1.4.2:aar androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar androidx.webkit:webkit:1.12.1:aar org.apache.cordova:framework:10.1.1:aar org.robolectric:robolectric:4.18.1 org.robolectric:android-all:14-robolectric-10818077 junit:junit:4.13.2; do
  set -- ${a//:/ }
  d+="<dependency>$(x $@)<type>${4:-jar}</type></dependency>"
done
echo "<project><modelVersion>4.0.0</modelVersion>$(x x x 1)<dependencies>$d</dependencies></project>" >pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
for f in lib/*.aar; do unzip -q $f -d ${f%.aar}; done
# Debian's aapt takes ids only as <item type="id"/>
sed -i 's/<id name=/<item type="id" name=/' lib/*/res/values/values.xml
P=$(grep -ho 'package="[^"]*' lib/*/AndroidManifest.xml | cut -c10- | paste -sd:)
aapt package -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S $C/res $(printf -- '-S %s ' lib/*/res) -A ../src/main/assets -A $C/assets -I lib/android-all-*.jar -F app.ap_ -J gen --custom-package com.getcapacitor.android --extra-packages $P
CP=classes:$(echo lib/*.jar lib/*/classes.jar | tr ' ' :)
javac -d classes -cp $CP $(find ../src $C/java gen -name '*.java')
T=classes/com/android/tools
mkdir -p $T; echo android_resource_apk=app.ap_ >$T/test_config.properties
java -cp $CP org.junit.runner.JUnitCore win.muop.app.MainActivityTest
