#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (the AARs are already copied to target/aar):
unpacks each AAR (its classes into target/classes, its res/ for aapt2), pins every resource that
exists to the id R.java gives it (a --stable-ids file), and runs aapt2, which writes
target/resources.ap_ and the libraries' R classes. The app's own R.java is the tracked one."""
import glob, os, re, subprocess, zipfile
import xml.etree.ElementTree as ET

TARGET = 'target'
PACKAGE = 'com.fenvilin.strongmonitor'
R_JAVA = 'src/main/java/com/fenvilin/strongmonitor/R.java'
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'bool': 'bool',
              'integer': 'integer', 'plurals': 'plurals'}


def unpack_aars():
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(TARGET + '/aar/*.aar')):
        unpacked = aar[:-4]
        if not os.path.isdir(unpacked):
            zipfile.ZipFile(aar).extractall(unpacked)
        if os.path.exists(unpacked + '/classes.jar'):
            zipfile.ZipFile(unpacked + '/classes.jar').extractall(TARGET + '/classes')
        if os.path.isdir(unpacked + '/res'):
            res_dirs.append(unpacked + '/res')
        if os.path.exists(unpacked + '/R.txt') and os.path.getsize(unpacked + '/R.txt') > 0:
            packages.append(re.search(r'package="([^"]+)"', open(unpacked + '/AndroidManifest.xml').read()).group(1))
    return res_dirs, packages


def defined(res_dirs):
    """(type, name with '.' as '_') -> name as written, for every resource the res dirs define."""
    found = {}
    for res in res_dirs:
        for folder in glob.glob(res + '/*'):
            kind = os.path.basename(folder).split('-')[0]
            for f in glob.glob(folder + '/*'):
                if kind != 'values':
                    name = os.path.basename(f).split('.')[0]
                    found[(kind, name)] = name
                    continue
                for el in ET.parse(f).getroot().iter():
                    kind_of = el.get('type') if el.tag == 'item' else VALUE_TAGS.get(el.tag)
                    if kind_of and el.get('name'):
                        found[(kind_of, el.get('name').replace('.', '_'))] = el.get('name')
    return found


def pin(found):
    """Writes the stable ids of every resource R.java names that the res dirs define or layouts declare."""
    ids, kind = [], None
    for line in open(R_JAVA):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static int (\w+) = (0x[0-9a-f]+);', line)
        if m and (kind == 'id' or (kind, m.group(1)) in found):
            ids.append('%s:%s/%s = %s' % (PACKAGE, kind, found.get((kind, m.group(1)), m.group(1)), m.group(2)))
    with open(TARGET + '/stable-ids.txt', 'w') as out:
        out.write('\n'.join(ids) + '\n')


def compile_res(res, flat):
    if not os.path.exists(flat) or flat.startswith(TARGET + '/app'):
        subprocess.run(['aapt2', 'compile', '--dir', res, '-o', flat], check=True)
    return flat


def main():
    res_dirs, packages = unpack_aars()
    pin(defined(['src/main/res'] + res_dirs))
    os.makedirs(TARGET + '/generated-sources/r', exist_ok=True)
    command = ['aapt2', 'link', '--auto-add-overlay', '--warn-manifest-validation', '--manifest', 'src/main/AndroidManifest.xml',
               '-I', '/usr/share/android-framework-res/framework-res.apk', '--stable-ids', TARGET + '/stable-ids.txt',
               '-o', TARGET + '/resources.ap_', '--java', TARGET + '/generated-sources/r', '--extra-packages', ':'.join(packages)]
    # Overlays: a later one wins, so the libraries that others build on come first, the app last.
    for res in sorted(res_dirs, key=lambda res: ('/appcompat/' in res, '/material/' in res, res)):
        command += ['-R', compile_res(res, res[:-len('/res')] + '.flat.zip')]
    command += ['-R', compile_res('src/main/res', TARGET + '/app.flat.zip')]
    subprocess.run(command, check=True)
    os.remove(TARGET + '/generated-sources/r/com/fenvilin/strongmonitor/R.java')


main()
